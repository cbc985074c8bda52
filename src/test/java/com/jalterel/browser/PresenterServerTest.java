package com.jalterel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.NewsPresenter;
import com.jalterel.browser.presenter.init.InitPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;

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
    private DatabaseManager db;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiFactory.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        db = TestDatabase.open();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.baseUrl = null;
    }

    @Test
    public void aSignedRewardIsCredited() throws Exception {
        Launch.logIn("union-1");
        NewsPresenter news = new NewsPresenter();
        news.attachView(view);
        news.rewardArticle("100001");
        Await.until(() -> view.reward != null || view.toast != null);
        assertNotNull(view.toast, view.reward);
        assertTrue(view.reward.reward > 0);

        news.refreshAccount();
        Await.until(() -> view.account != null);
        assertTrue(view.account.coinbalance >= view.reward.reward);
    }

    @Test
    public void anUnknownTokenLogsTheUserOut() throws Exception {
        UserEntity stale = new UserEntity();
        stale._id = 99L;
        stale.token = "stale-token";
        db.saveUser(stale);
        SpUtils.put(UserSession.context, "USER_TOKEN", "stale-token");

        NewsPresenter presenter = new NewsPresenter();
        presenter.attachView(view);
        presenter.refreshAccount();
        Await.until(() -> view.toast != null);
        assertEquals("", UserSession.getUserToken());
    }

    @Test
    public void aServerThatIsDownReachesHandleError() throws Exception {
        server.stop();
        InitPresenter presenter = new InitPresenter();
        presenter.attachView(view);
        presenter.loadInit();
        Await.until(() -> view.errorCode != null);
        assertEquals(ExceptionHandle.NETWORK_ERROR, view.errorCode.intValue());
    }
}
