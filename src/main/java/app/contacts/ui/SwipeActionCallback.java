package app.contacts.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import E.e_2;
import E.i_2;

import Z4.a_2;

import f3.b_2;

import i0.s_2;
import androidx.fragment.app.FragmentActivity;

import mycontact.phonebook.contact.call.contact.R;

import y0.E_2;
import y0.t0_2;

/**
 * Draws swipe decoration for a row. The owner must be a ContactsFragment when the branch value is
 * 0 and a FavoritesFragment otherwise, or the cast in e throws ClassCastException.
 */
public final class SwipeActionCallback extends E_2 {
    public final int mode;
    public final s_2 owner;

    public SwipeActionCallback(s_2 owner, int mode, int i) {
        // The third constructor argument, not the parameter named mode, picks the drawing branch
        // in e; the parameter named mode is stored in b.
        this.mode = i;
        this.owner = owner;
        a = -1;
        b = mode;
        c = 0;
    }

    @Override
    public final void e(Canvas c, RecyclerView recyclerView, t0_2 holder, float dX, float dY, int draw, boolean isActive) {
        int mode = this.mode;
        s_2 fListener = this.owner;
        switch (mode) {
            case 0: {
                b_2 sr = new b_2(c, recyclerView, holder, dX, draw);
                s_2 s = (ContactsFragment) fListener;
                FragmentActivity hostActivity = s.o();
                Object pb = i_2.a;
                int colorRed = e_2.a(hostActivity, R.color.n77);
                Object obj = sr.t;
                ((a_2) obj).f = colorRed;
                ((a_2) obj).g = R.drawable.iprofile_10;
                String del = s.w(R.string.vn);
                ((a_2) sr.t).k = del;
                int colorSecondary = e_2.a(s.o(), R.color.mw);
                a_2 style = (a_2) sr.t;
                style.h = colorSecondary;
                style.i = R.drawable.idelete2;
                String note = s.w(R.string.contact_txt_note);
                Object obj2 = sr.t;
                ((a_2) obj2).p = note;
                ((a_2) obj2).n = -1;
                style = (a_2) obj2;
                style.s = -1;
                style.a();
                // Each call builds a new b_2 and styles it before handing over to the superclass.
                super.e(c, recyclerView, holder, dX, dY, draw, isActive);
                return;
            }
            default: {
                b_2 sr = new b_2(c, recyclerView, holder, dX, draw);
                FavoritesFragment f = (FavoritesFragment) fListener;
                FragmentActivity hostActivity = f.o();
                Object pb = i_2.a;
                int colorBg = e_2.a(hostActivity, R.color.n48);
                Object obj = sr.t;
                ((a_2) obj).f = colorBg;
                ((a_2) obj).g = R.drawable.light_32;
                String addFav = f.w(R.string.item_label_add_to_favorites);
                Object obj2 = sr.t;
                ((a_2) obj2).k = addFav;
                ((a_2) obj2).n = -1;
                ((a_2) obj2).a();
                super.e(c, recyclerView, holder, dX, dY, draw, isActive);
                return;
            }
        }
    }
}
