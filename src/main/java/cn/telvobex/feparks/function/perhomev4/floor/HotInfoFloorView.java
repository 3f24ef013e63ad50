/*
 * A floor showing up to two notice titles from the model map's notice list, each opening its
 * notice when tapped. With two or more notices, a ViewFlipper moves between them on an RxJava
 * interval. The interval ticks on the io scheduler, and the flips are delivered on the main
 * thread. The timer's Disposable is kept in flipTimer and disposed when a newer timer subscribes
 * or the view is detached.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HotInfoViewBinding;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.NoticeVO;
import cn.telvobex.feparks.utils.ModuleRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotInfoFloorView extends LinearLayout {

    private HotInfoViewBinding binding;
    private Context context;
    /** The running flip timer, stopped when another starts or the floor leaves the window. */
    private Disposable flipTimer;

    public HotInfoFloorView(Context context) {
        this(context, null);
    }

    public HotInfoFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Any exception while reading, such as a missing model map, is printed and gives null, which
     * setFloorVO treats like an empty list.
     */
    public List<NoticeVO> getNoticeList(FloorVO floorVO) {
        List<NoticeVO> noticeList = null;
        try {
            noticeList = floorVO.getModelMap().getNoticeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noticeList;
    }

    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_hot_info_view, HotInfoFloorView.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    public void setFloorVO(FloorVO floorVO) {

        final List<NoticeVO> noticeVOList = getNoticeList(floorVO);

        // An empty or missing list hides the floor; any other shows it again.
        setVisibility(VISIBLE);
        if (noticeVOList == null || noticeVOList.size() == 0) {
            setVisibility(GONE);
        } else if (noticeVOList.size() == 1) {
            binding.noticeText1.setText(noticeVOList.get(0).getTitle());
            binding.noticeText1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleRouter.openNotice(context, noticeVOList.get(0));
                }
            });
        } else if (noticeVOList.size() > 1) {
            binding.noticeText1.setText(noticeVOList.get(0).getTitle());
            binding.noticeText2.setText(noticeVOList.get(1).getTitle());
            binding.noticeText1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleRouter.openNotice(context, noticeVOList.get(0));
                }
            });
            binding.noticeText2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleRouter.openNotice(context, noticeVOList.get(1));
                }
            });
            binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
            binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
            // flip to the next notice every 7 seconds
            Observable.interval(7, 7, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposes any earlier timer before storing the new one, so calling
                            // setFloorVO again with two notices does not leave two timers flipping
                            // the same view.
                            stopFlipping();
                            flipTimer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            binding.viewFlipper.showNext();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * flipTimer is not cleared, and disposing an already disposed timer has no effect, so repeated
     * calls are harmless.
     */
    private void stopFlipping() {
        if (flipTimer != null) {
            flipTimer.dispose();
        }
    }

    /**
     * Stops the ticks once the floor leaves the window; reattaching does not restart them, only a
     * new setFloorVO with two or more notices does.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlipping();
    }
}
