/*
 * Builds a screen that shows the installed package's version name and an underlined text view.
 * onCreate first runs the base class's onCreate and inflates the layout. It then attaches a
 * window-inset listener to the root view and fills the version label. Finally it underlines the
 * link view's whole text and attaches click listeners to the link view and the image view.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.PrivacyPolicyClickListener;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import mycontact.phonebook.contact.call.contact.R;


public class AboutActivity extends LocalizedBaseActivity {

    public static final int DEFAULT_VALUE;

    public ImageView logoView;

    public TextView linkView;
    public TextView versionView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AboutActivity() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_001e);

        // Apply window insets to the root view
        View rootView = findViewById(R.id.id_0273);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ComponentDispatcher(1));

        logoView = findViewById(R.id.id_00a4);

        linkView = findViewById(R.id.id_0459);
        versionView = findViewById(R.id.id_0434);

        // Stays empty if the package lookup fails, so the label then ends with just the version
        // word and a trailing space.
        String version = "";
        try {
            // Flags value 0 asks for no extra package details; only versionName is read here.
            PackageInfo packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only printed, and the screen still finishes loading.
            e.printStackTrace();
        }

        versionView.setText(getString(R.string.version) + " " + version);

        // Takes the text the view holds after inflation and sets back a copy whose underline spans
        // 0 to length; a 10-character text gets the span [0,10).
        String content = linkView.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkView.setText(spannableString);

        // Both views get the same listener type, told apart only by the second argument: 0 for the
        // logo view and 1 for the link view.
        logoView.setOnClickListener(new PrivacyPolicyClickListener(this, 0));
        linkView.setOnClickListener(new PrivacyPolicyClickListener(this, 1));
    }
}
