package sequential.executor;

import insets.ApplyInsetsListener;
import insets.WindowInsetsHolder;

import components.ContactsFragmentHost;
import components.CustomAddressHolder;
import components.InstanceFactory;
import components.RegistrarProcessor;

import report.CrashReport;

import app.click.ContextBuilder;
import app.contacts.list.SectionedContactAdapter;

import ads.AdLoader;
import container.ComponentLookup;
import graphics.EdgeInsets;
import priority.PriorityCodes;
import results.ResultListener;
import results.ResultValue;
import runtime.ContextRecord;
import sender.ReportSender;
import serialization.ReportSerializer;
import store.EventStore;
import store.ResultFunction;
import sync.SyncTimeoutException;
import tasks.FailureListener;
import transport.PayloadEncoding;
import transport.PayloadTransformer;
import transport.ScheduleCallback;
import version.LibraryVersionEntry;
import version.VersionMapper;
import version.VersionPublisher;
import version.VersionRegistry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import mycontact.phonebook.contact.call.contact.Activity.AboutActivity;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupListActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.PopUpActivity;
import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity1;
import mycontact.phonebook.contact.call.contact.History.ShowHistoryActivity;

/**
 * One object serving many callback interfaces; the kind field, fixed at construction, picks the
 * branch each callback takes, and any kind a method does not list falls to that method's default
 * branch.
 */
public final class ComponentDispatcher implements RegistrarProcessor, PayloadTransformer, ResultFunction, VersionMapper,
        InstanceFactory, ResultListener, FailureListener, ScheduleCallback, ApplyInsetsListener {
    /** Selects which behaviour each callback method performs. */
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }


    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }


    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 2:
                PayloadEncoding logger0 = EventStore.encoding;
                // The argument must be the Throwable to wrap as the cause; this branch never
                // returns.
                throw new SyncTimeoutException("Timed out while trying to acquire the lock.", (Throwable) obj);

            case 3:
                PayloadEncoding logger1 = EventStore.encoding;
                throw new SyncTimeoutException("Timed out while trying to open db.", (Throwable) obj);

            case 4:
                PayloadEncoding logger3 = EventStore.encoding;
                // Lists each transport context that has at least one event, once thanks to
                // distinct; the cursor goes to a kind 6 dispatcher, so the column order here must
                // match what that branch reads.
                return (List) EventStore.withCursor(((SQLiteDatabase) obj).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new ComponentDispatcher(6));

            case 5:
                PayloadEncoding logger4 = EventStore.encoding;
                // Yields the first column of the first row, or 0 when there are no rows, so an
                // empty result looks the same as a stored 0.
                return ((Cursor) obj).moveToNext() ? ((Cursor) obj).getLong(0) : 0L;

            case 6:
                ArrayList arrayList = new ArrayList();
                PayloadEncoding logger5 = EventStore.encoding;
                Cursor cursor = (Cursor) obj;
                // Columns follow the kind 4 query: 0 is _id and is not read, 1 backend_name, 2
                // priority, 3 extras.
                while (cursor.moveToNext()) {
                    ContextBuilder builder = ContextRecord.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text decoded with flags 0; a null column leaves
                    // extras null rather than an empty array.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;

            case 7:
                // Advances the cursor one row and reports whether that row exists.
                return ((Cursor) obj).moveToNext();

            case 8:
                PayloadEncoding logger7 = EventStore.encoding;
                // Unlike kind 5, returns null when there is no row, so a missing value can be told
                // apart from 0.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : null;

            case 9:
                PayloadEncoding logger8 = EventStore.encoding;
                // True when the result has at least one row; the cursor position is not moved.
                return ((Cursor) obj).getCount() <= 0 ? false : true;

            case 10:
                PayloadEncoding logger9 = EventStore.encoding;
                // Joins the column 0 blob of every row, in row order, into one array. The first
                // pass sums lengths so the result is allocated once; blobs of 3 and 5 bytes give 8
                // bytes, with the second copied at offset 3. No rows give an empty array.
                ArrayList arrayList2 = new ArrayList();
                Cursor cursor2 = (Cursor) obj;
                int length = 0;
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    arrayList2.add(blob);
                    length += blob.length;
                }
                byte[] bytes = new byte[length];
                int i = 0;
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    byte[] chunk = (byte[]) arrayList2.get(i2);
                    System.arraycopy(chunk, 0, bytes, i, chunk.length);
                    i += chunk.length;
                }
                return bytes;

            default:
                CrashReport report = (CrashReport) obj;
                // getClass() on a null reference throws NullPointerException, so this fails fast
                // when the serializer is not set; the returned class is discarded.
                ReportSender.serializer.getClass();
                // The encoded report text is turned into UTF-8 bytes.
                return ReportSerializer.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
        }
    }


    /**
     * Results are ignored for every kind.
     */
    @Override
    public void onResult(ResultValue result) {
    }

    @Override
    public void onFailure(Exception exc) {
        // Failures are only logged, for every kind, and are not rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    /**
     * Errors are ignored for every kind.
     */
    @Override
    public void onError(Exception remoteModelDownloadException) {
    }


    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        switch (kind) {
            case 1:
                int flag = AboutActivity.UNUSED_FLAG;
                EdgeInsets pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 2:
                int k = ContactInfoActivity.DEFAULT_FLAG;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 3:
                int k1 = CreateNewContactActivity.DEFAULT_FLAG;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 4:
                int k2 = DefaultPermissionActivity.noFlags;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 5:
                int k4 = EditContactActivity.DEFAULT_FLAG;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 6:
                int k5 = GroupListActivity.noFlags;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 7:
                SectionedContactAdapter k6 = GroupViewActivity.adapter;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 8:
                ImageView k7 = GroupsActivity.groupsEmptyImage;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 9:
                ViewPager k11 = IntroActivity.viewPager;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 10:
                ArrayList k12 = KeypadActivity.searchResults;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 11:
                int k13 = LanguageActivity.DEFAULT_INDEX;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 12:
                AdLoader adLoader = MainActivity.interstitialAd;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 13:
                AdLoader k15 = MainActivity.interstitialAd;
                EdgeInsets insets2 = insets.impl.getInsets(7);
                v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
                return insets;

            case 14:
                AdLoader k16 = MainActivity.interstitialAd;
                EdgeInsets insets3 = insets.impl.getInsets(7);
                v.setPadding(insets3.left, insets3.top, insets3.right, insets3.bottom);
                return insets;

            case 15:
                int k17 = PermissionActivity.DEFAULT_FLAG;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 16:
                int k18 = PopUpActivity.DEFAULT_FLAG;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 17:
                boolean k19 = SettingsActivity.shouldRefresh;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 18:
                int k20 = SplashActivity.DEFAULT_FLAG;
                EdgeInsets insets4 = insets.impl.getInsets(7);
                v.setPadding(insets4.left, insets4.top, insets4.right, insets4.bottom);
                return insets;

            case 19:
                int k21 = CallActivity.defaultTab;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 20:
                int k22 = CallActivity1.defaultTab;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            default:
                int k23 = ShowHistoryActivity.DEFAULT_FLAGS;
                pad = insets.impl.getInsets(7);
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;
        }
    }


    @Override
    public Object createComponent(ComponentLookup lookup) {
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();

            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();

            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();

            case 3:
                CustomAddressHolder holder = ExecutorsRegistrar.a;
                return ContactActionListener.INSTANCE;

            case 4:
                return TransportRegistrar.c(lookup);

            case 5:
                return TransportRegistrar.b(lookup);

            case 6:
                return TransportRegistrar.a(lookup);

            case 7:
                return FirebaseInstallationsRegistrar.a(lookup);

            case 8:
                // Gathers every LibraryVersionEntry registered in the container to publish with
                // the shared registry.
                Set versions = lookup.setOf(ContactsFragmentHost.forClass(LibraryVersionEntry.class));
                VersionRegistry registry = VersionRegistry.instance;
                // The outer check skips locking once the registry exists; the recheck under the
                // class lock keeps two threads from each creating one.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(versions, registry);

            case 9:
                return FirebaseSessionsRegistrar.f(lookup);

            case 10:
                return FirebaseSessionsRegistrar.e(lookup);

            case 11:
                return FirebaseSessionsRegistrar.d(lookup);

            case 12:
                return FirebaseSessionsRegistrar.c(lookup);

            case 13:
                return FirebaseSessionsRegistrar.a(lookup);

            default:
                return FirebaseSessionsRegistrar.b(lookup);
        }
    }
}
