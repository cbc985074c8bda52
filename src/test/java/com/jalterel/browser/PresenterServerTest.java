/*
 * Runs presenters directly against the replacement server, with a RecordingView catching their
 * callbacks. Each test gets a fresh server and database from Launch.server(). tearDown stops the
 * server and clears the base URL, so no later code talks to a stopped port.
 */
package com.jalterel.browser;

import static org.junit.Assert.assertEquals;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.NewsPresenter;
import com.jalterel.browser.presenter.init.InitPresenter;
import com.jalterel.browser.ui.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The first commit's presenters against the replacement server, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class PresenterServerTest {
    private StubServer server;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.baseUrl = null;
    }

    @Test
    public void anUnknownTokenLogsTheUserOut() throws Exception {
        Launch.logIn("union-stale");
        // Restarted, the server has forgotten the session.
        server.stop();
        // The new server comes up with its own port and fresh state, while the app still holds the
        // token from logIn.
        server = Launch.server();

        NewsPresenter presenter = new NewsPresenter();
        presenter.attachView(view);
        presenter.refreshAccount();
        // The toast marks the account response as handled, and by then the stored token must be
        // empty.
        Await.until(() -> view.toast != null);
        assertEquals("", UserSession.getUserToken());
    }

    @Test
    public void aServerThatIsDownReachesHandleError() throws Exception {
        // Stopped before loadInit, so the request cannot connect and the presenter has to report
        // NETWORK_ERROR through showErr.
        server.stop();
        InitPresenter presenter = new InitPresenter();
        presenter.attachView(view);
        presenter.loadInit();
        Await.until(() -> view.errorCode != null);
        assertEquals(ExceptionHandle.NETWORK_ERROR, view.errorCode.intValue());
    }
}
