/*
 * Runs the splash screen and decides where the app goes next. On first run an agreement dialog
 * must be accepted before showSplashTimer sets the layout, starts a 1500 ms timer and asks for a
 * launch image. An empty image URL or a failed request moves on at once. A returned image replaces
 * the timer with a 3000 ms one and shows a skip button. Every path ends in jumpToNext, which opens
 * whatever createIntent picks.
 */
package cn.telvobex.feparks.function.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.WelcomeBinding;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.model.protocol.homepage.LaunchImageRequest;
import cn.telvobex.feparks.model.protocol.homepage.LaunchImageResponse;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent;
        // A guide flag of "0", the default, sends the user to the guide. Otherwise a stored
        // logged-in user goes to the home page with CLEAR_TOP, and anyone else goes to
        // LoginActivity.
        if(!"0".equals(AppPreferences.getInstance().getString("GUIDE_STATE_V4_WELCOME", "0"))){
            UserVO userData = new UserManager().getUser();
            if (userData != null && userData.isLogin()) {
                intent = PersonalHomePageActivity.createIntent(context);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
        }else{
            intent = UserGuideActivity.createIntent(context);
        }
        return intent;
    }

    private Disposable timerDisposable;
    private WelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the agreement is accepted the layout is not set, and cancel starts nothing, so no
        // timer or request runs.
        if("0".equals(AppPreferences.getInstance().getString("GUIDE_STATE_WELCOME_XY", "0"))){
            final UserAgreementDialog dialog = UserAgreementDialog.newInstance();
            dialog.setListener(new UserAgreementDialog.AgreementListener() {
                @Override
                public void onAgree() {
                    AppPreferences.getInstance().putString("GUIDE_STATE_WELCOME_XY", "1");
                    showSplashTimer();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }else{
            showSplashTimer();
        }
    }

    private void showSplashTimer(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        binding = DataBindingUtil.setContentView(this, R.layout.welcome_activity);
        // The error consumer swallows timer errors so that the subscription has an error handler.
        timerDisposable = Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                jumpToNext();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // The request is sent after the timer starts, so if neither a response nor a failure
        // arrives, the 1500 ms timer still moves on.
        request(new LaunchImageRequest(), LaunchImageResponse.class);
    }

    public void jump(View view) {
        // Disposing first keeps the pending timer from firing a second jump.
        if(timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        jumpToNext();
    }

    private void jumpToNext() {
        // Goes on once, whichever comes first: a timer, the launch image's answer or failure, the skip button.
        if (isFinishing()) {
            return;
        }
        startActivity(createIntent(this));
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending timer from calling jumpToNext after the screen is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        LaunchImageResponse data = (LaunchImageResponse) response;
        // An empty URL moves on at once instead of waiting for the timer.
        if (binding == null || StringUtils.isEmpty(data.getUrl())) {
            jumpToNext();
            return;
        }
        showLaunchImage(data.getUrl());
    }

    @Override
    protected void onFailure(Request request, String errorCode, String message) {
        jumpToNext();
    }

    private void showLaunchImage(String url) {
        // The welcome drawable is passed as the default image for the launch image view.
        ImageLoader.display(binding.launchImage, url, R.drawable.welcome);
        binding.jumpButton.setVisibility(View.VISIBLE);
        // showSplashTimer sets timerDisposable before the request goes out, so it exists here. The
        // 1500 ms timer is dropped, and the 3000 ms wait counts from when the image is shown.
        timerDisposable.dispose();
        timerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                jumpToNext();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
}
