/*
 * Holds one native ad from one of several ad networks, keeping its display fields and the network
 * SDK's raw ad object, and routes view events for it to that SDK by the name in adModel.getNa().
 * Adapters fill the fields, id and aic when ads load. onDisplay installs the qihu touch capture
 * and the snssdk click routing, so it must run before taps on those ads. Click, show and
 * visibility each queue at most one AdViewManager.ReportRunnable per instance on HttpRequest's
 * scheduler, after copying id and aic into the shared adModel.
 */
package com.calroza.jhsdk.model.natives;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ak.torch.core.ad.TorchNativeAd;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calroza.adsdk.view.natives.LYNativeResponse;
import com.calroza.jhsdk.manager.AdViewManager;
import com.calroza.jhsdk.model.AdModel;
import com.calroza.jhsdk.utils.HttpRequest;
import com.calroza.jhsdk.utils.LogUtils;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;

import java.util.List;

@SuppressWarnings("ALL")
public class NativeAdModel {

    /**
     * Values the adapters store in adType; an ad whose adapter never sets a type keeps the default
     * 0, which matches none of these.
     */
    public static final int NATIVE_3IMAGE = 3;
    public static final int NATIVE_1IMAGE = 4;
    public static final int NATIVE_VIDEO = 5;

    /**
     * The network SDK's own ad object; its runtime type must match the branch chosen by
     * adModel.getNa(), or the casts throw ClassCastException, which onClick and onDisplay catch
     * and the video methods do not.
     */
    private Object origin;
    private int adType;
    /**
     * Set by the baidu adapter only for video material; the baidu video branches cast it to
     * XNativeView.
     */
    private View videoView;
    /**
     * The adapters shown assign one AdModel to every ad of a load, and each report path overwrites
     * its aid and aic before queuing.
     */
    private AdModel adModel;
    /**
     * onClick and onDisplay send their reports only when this is not below 1.
     */
    private double id;
    private String iconUrl;
    private String title;
    private String description;
    private String imageUrl;
    private AdClient adClient;
    /**
     * isClick, isShow and isVisible each keep their report to at most once per instance; nothing
     * resets them.
     */
    private boolean isClick = false;
    private boolean isShow = false;
    private boolean isVisible = false;
    private boolean isApp;
    private String adLogoUrl;
    private String logoUrl;
    private String aic;
    private boolean isAdAvailable;
    private List<String> multiPicUrls;
    private int x;
    private int y;
    /**
     * Filled by the qihu touch listener in bindClickEvent with view-local coordinates; each stays
     * null until its touch action arrives.
     */
    Point downPoint;
    Point upPoint;

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public boolean isApp() {
        return isApp;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public String getAic() {
        return aic;
    }

    public void setAic(String aic) {
        this.aic = aic;
    }

    public boolean isAdAvailable() {
        return isAdAvailable;
    }

    public void setAdAvailable(boolean adAvailable) {
        isAdAvailable = adAvailable;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public AdClient getAdClient() {
        return adClient;
    }

    public void setAdClient(AdClient adClient) {
        this.adClient = adClient;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isShow() {
        return isShow;
    }

    public View getVideoView() {
        return videoView;
    }


    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
    /**
     * Forwards a tap to the SDK matching adModel.getNa(), then sends one click report. snssdk and
     * weibo make no SDK call here and only count as handled; snssdk taps reach this method from
     * the listener registered in onDisplay. An unknown name only logs, so no report is sent, and
     * any exception is printed and swallowed.
     */
    public void onClick(View view) {
        try {
            boolean handled = false;
            if ("baidu".equals(adModel.getNa())) {
                NativeResponse nativeResponse = (NativeResponse) origin;
                nativeResponse.b(view);
                handled = true;
            } else if ("gdt".equals(adModel.getNa())) {
                NativeMediaADData nativeMediaADData = (NativeMediaADData) origin;
                nativeMediaADData.onClicked(view);
                handled = true;
            } else if ("calroza".equals(adModel.getNa())) {
                LYNativeResponse nativeResponse = (LYNativeResponse) origin;
                nativeResponse.handleClick(view);
                handled = true;
            } else if ("qihu".equals(adModel.getNa())) {
                TorchNativeAd adData = (TorchNativeAd) origin;
                // The view's context must be an Activity. Otherwise the cast throws before handled is
                // set, and no click report is sent.
                adData.onAdClick((Activity) view.getContext(), view, downPoint, upPoint);
                handled = true;
            } else if ("sogou".equals(adModel.getNa())) {//sogou
                AdData adData = (AdData) origin;
                // Same Activity requirement as the qihu branch.
                adData.onAdClick((Activity) view.getContext());
                handled = true;
            } else if ("snssdk".equals(adModel.getNa())) {//穿山甲
                handled = true;
            } else if ("weibo".equals(adModel.getNa())) {
                handled = true;
            } else {
                LogUtils.i("type can not find ");
            }

            // The flag is set before the report is queued, so later taps never resend, even if
            // queuing throws.
            if (handled && !isClick) {
                isClick = true;
                // id 0.5 skips the report while 1.0 or 37.0 sends it; a NaN id also passes, since
                // NaN < 1 is false.
                if (!(getId() < 1)) {
                    // aid and aic go into the shared adModel handed to the ReportRunnable, and the
                    // id goes as decimal text, e.g. 37.0 becomes "37.0".
                    adModel.setAid(getId());
                    adModel.setAic(getAic());
                    HttpRequest.getHttpRequest(view.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(view.getContext(), "http://c.r.adreport.example/", adModel, String.valueOf(getId())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the matching SDK that container is shown and, for qihu, sogou and snssdk, attaches
     * touch or click handling to it, then sends one show report under the same id rule as onClick.
     */
    public void onDisplay(View container) {
        try {
            boolean handled = false;
            if ("baidu".equals(adModel.getNa())) {
                NativeResponse nativeResponse = (NativeResponse) origin;
                nativeResponse.a(container);
                handled = true;
            } else if ("gdt".equals(adModel.getNa())) {
                NativeMediaADData nativeMediaADData = (NativeMediaADData) origin;
                nativeMediaADData.onExposured(container);
                handled = true;
            } else if ("calroza".equals(adModel.getNa())) {
                LYNativeResponse nativeResponse = (LYNativeResponse) origin;
                nativeResponse.recordImpression(container);
                handled = true;
            } else if ("qihu".equals(adModel.getNa())) {
                TorchNativeAd adData = (TorchNativeAd) origin;
                adData.onAdShowed(container);
                bindClickEvent(container, adData, adData.hasVideo());
                handled = true;
            } else if ("sogou".equals(adModel.getNa())) {//sogou
                AdData adData = (AdData) origin;
                adData.onAdImpression(container.getContext());
                // Passes each event to AdClient.onTouch only when the sogou adapter has set
                // adClient, and returns false so the view's own touch and click handling still
                // runs.
                container.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (adClient != null) {
                            AdClient.onTouch(event);
                        }
                        return false;
                    }
                });
                handled = true;
            } else if ("snssdk".equals(adModel.getNa())) {//穿山甲
                TTFeedAd adData = (TTFeedAd) origin;
                // container must be a ViewGroup or the cast throws and is caught below; both click
                // callbacks call onClick, which is how snssdk taps get their click report.
                adData.registerViewForInteraction((ViewGroup) container, container, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        NativeAdModel.this.onClick(view);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        NativeAdModel.this.onClick(view);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {


                    }
                });
                handled = true;
            } else if ("weibo".equals(adModel.getNa())) {
                handled = true;
            } else {
                LogUtils.i("type can not find ");
            }
            if (handled) {
                if (!isShow) {
                    isShow = true;
                    if (!(getId() < 1)) {
                        adModel.setAid(getId());
                        adModel.setAic(getAic());
                        HttpRequest.getHttpRequest(container.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(container.getContext(), "http://s.r.adreport.example/", adModel, String.valueOf(getId())));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For non-video qihu ads, installs a listener that records the down and up points onClick
     * passes to the SDK, returning false so other handlers still see the event. For video ads it
     * calls onClick at once and installs no listener.
     */
    private void bindClickEvent(View view, final TorchNativeAd torchAd, boolean isVideo) {
        if (isVideo) {
            onClick(view);
        } else {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        downPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        upPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sends the visibility report once per instance; with no try block here, a null adModel or a
     * failing scheduler lookup propagates to the caller.
     */
    public void onVisibile(View container) {
        if (!isVisible) {
            isVisible = true;
            adModel.setAid(getId());
            adModel.setAic(getAic());
            HttpRequest.getHttpRequest(container.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(container.getContext(), "http://sva.r.adreport.example/", adModel, String.valueOf(getId())));
        }
    }

    /**
     * The video controls act only for gdt, through origin, and baidu, through videoView; any other
     * name does nothing. The baidu branches need videoView to hold an XNativeView, and no
     * exception is caught.
     */
    public void onVideoPlay() {
        if ("gdt".equals(adModel.getNa())) {
            NativeMediaADData adData = (NativeMediaADData) origin;
            adData.play();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).render();
        }

    }

    /**
     * position and mediaView are used only by gdt; the baidu branch calls onScroll with no
     * arguments.
     */
    public void onVideoScroll(int position, View mediaView) {
        if ("gdt".equals(adModel.getNa())) {
            NativeMediaADData adData = (NativeMediaADData) origin;
            adData.onScroll(position, mediaView);
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).onScroll();
        }

    }

    public void onVideoScrollStateChanged(int newState) {
        if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).onScrollStateChanged(newState);
        }
    }

    public void onResumeVideo() {
        if ("gdt".equals(adModel.getNa())) {
            NativeMediaADData adData = (NativeMediaADData) origin;
            adData.resume();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).resume();
        }
    }

    public void onStopVideo() {
        if ("gdt".equals(adModel.getNa())) {
            NativeMediaADData adData = (NativeMediaADData) origin;
            adData.stop();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).pause();
        }
    }

    /**
     * Only the gdt branch calls into the SDK; for any other name this does nothing.
     */
    public void onVideoDestory() {
        if ("gdt".equals(adModel.getNa())) {
            NativeMediaADData adData = (NativeMediaADData) origin;
            adData.destroy();
        } else if ("baidu".equals(adModel.getNa())) {
        } else if ("qihu".equals(adModel.getNa())) {

        }
    }

}
