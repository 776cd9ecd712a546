package ai.sec.appiron;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.AppIronResult;
import com.barun.appiron.android.service.AppIronService;
import com.barun.appiron.android.service.IAppIronService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The integrity check: the SDK binds its service, and a call crosses the binder through the proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppIronServiceProxyTest {

    @Test
    public void checkRunsThroughBoundServiceAndProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppIronService service = Robolectric.setupService(AppIronService.class);
        AppIronServiceBinder binder = (AppIronServiceBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppIronService.class), binder);

        AppIron iron = AppIron.getInstance(app);
        ShadowLooper.idleMainLooper();
        AppIronResult result = iron.authenticateApp("", 30000);
        assertNotNull(result.getSessionId());

        // a remote caller reaches the binder through the proxy, and gets the binder's answer
        IAppIronService remote = new AppIronServiceProxy(binder);
        assertFalse(remote.run());
        assertTrue(IAppIronService.Stub.asInterface(binder) instanceof AppIronServiceBinder);
    }
}
