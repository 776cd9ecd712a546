package kr.co.evbeno.dgbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (the README's start command): the Application that the manifest names, then the
 * launcher activity through the manifest's launcher intent, then each screen that it starts; it prints what each
 * screen shows (its views and their texts, and any dialog on it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EBZSMApplication);
        // the system creates the manifest's content providers with the app's process (Robolectric leaves them lazy)
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // an installed app is signed: the intro logs its signature's digest
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        assertEquals(EBZSMIntro.class.getName(), intent.getComponent().getClassName());

        Activity screen = null;
        java.util.List<Dialog> dialogs = new java.util.ArrayList<>();
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
            intent = null;
            for (int wait = 0; intent == null && wait < 20; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    if (!dialogs.contains(dialog)) {
                        dialogs.add(dialog);
                    }
                    System.out.println("  [dialog]");
                    print(dialog.getWindow().getDecorView(), "    ");
                    answer(dialog.getWindow().getDecorView());
                }
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        // the intro, its permission information, then the alert of its failed version check (hidden address)
        assertTrue(screen instanceof EBZSMIntro);
        assertEquals(2, dialogs.size());
        assertNotNull(dialogs.get(0).findViewById(R.id.btn_ok));
        assertNotNull(dialogs.get(1).findViewById(R.id.btn_positive));
    }

    /** Presses a dialog's first button, as its user would. */
    private static boolean answer(View view) {
        if (view instanceof android.widget.Button && view.isShown()) {
            System.out.println("    (pressed " + ((TextView) view).getText() + ")");
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (answer(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException generated) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
