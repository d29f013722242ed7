/*
 * Shows room-entry banners for queued users one at a time in a vertical LinearLayout. addItem
 * appends a UserModel to a queue, and start hands this view to a BGTimedTaskManage set to 1000,
 * which drives onRunTask. Each run calls startAnim, which returns unless the queue has an entry
 * and no banner is showing. A banner slides in from the right edge and is removed after 3000 ms;
 * at that point the queue head is dropped, so a later run shows the next user. stop halts the
 * timer, and queued items stay in the list.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.LevelIcon;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.utils.BGTimedTaskManage;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/** 进房动态专用 */
public class JoinRoomAnimView extends LinearLayout implements BGTimedTaskManage.BGTimeTaskRunnable {
    static int[] bgs = new int[]{R.layout.join_room_anim, R.layout.join_room_anim2, R.layout.join_room_anim3,};
    private Context mContext;
    private boolean isTransitionFinish;
    /**
     * Gate allowing a single banner: true while none is on screen. startAnim sets it to false and
     * the delayed removal sets it back to true.
     */
    private boolean isComple = true;

    public JoinRoomAnimView(Context context) {
        super(context);
        init(context);
    }

    public JoinRoomAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinRoomAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
        // init is public, so a repeated call keeps the existing task manager instead of creating
        // another.
        if (bgTimedTaskManage == null) {
            bgTimedTaskManage = new BGTimedTaskManage();
            bgTimedTaskManage.setTime(1000);
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator getAppearingChangeAnimation() {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("left", 0, 0);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("top", 0, 0);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofInt("right", 0, 0);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofInt("bottom", 0, 0);
        PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 3.0f, 1.0f);
        PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 3.0f, 1.0f);
        return ObjectAnimator.ofPropertyValuesHolder(null, holder1, holder2, holder3, holder4, holder5, holder6);
    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator getDisappearingChangeAnimation() {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("left", 0, 0);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("top", 0, 0);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofInt("right", 0, 0);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofInt("bottom", 0, 0);
        PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f, 1.0f);
        PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f, 1.0f);
        PropertyValuesHolder holder7 = PropertyValuesHolder.ofFloat("rotation", 0f, 0f, 0f);
        return ObjectAnimator.ofPropertyValuesHolder(null, holder1, holder2, holder3, holder4, holder5, holder6, holder7);
    }

    //出现动画
    private Animator getAppearingAnimation() {
        ObjectAnimator objAniX = ObjectAnimator.ofFloat(null, "ScaleX", 2.0f, 1.0f);
        ObjectAnimator objAniY = ObjectAnimator.ofFloat(null, "ScaleY", 2.0f, 1.0f);
        ObjectAnimator objAniAlpha = ObjectAnimator.ofFloat(null, "Alpha", 0.0f, 1.0f);
        ObjectAnimator objAniTrans = ObjectAnimator.ofFloat(null, "translationX", 400, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objAniX, objAniY, objAniAlpha, objAniTrans);
        return set;
    }

    //结束动画
    private Animator getDisappearingAnimation() {
        ObjectAnimator objAniX = ObjectAnimator.ofFloat(null, "ScaleX", 1.0f, 0.0f);
        ObjectAnimator objAniY = ObjectAnimator.ofFloat(null, "ScaleY", 1.0f, 0.0f);
        ObjectAnimator objAniAlpha = ObjectAnimator.ofFloat(null, "Alpha", 1.0f, 0.0f);
        ObjectAnimator objAniTrans = ObjectAnimator.ofFloat(null, "translationX", 0, 400);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objAniX, objAniY, objAniAlpha, objAniTrans);
        return set;
    }

    /**
     * Queue of users waiting for a banner; the head stays in the list while its banner is shown
     * and is removed only when that banner ends.
     */
    private List<UserModel> list = new ArrayList<>();

    public void addItem(UserModel model) {
        list.add(model);
    }

    public void startAnim() {
        if (list.size() == 0) {
            return;
        }
        if (isComple == false) {
            return;
        }
        isComple = false;
        // The head is read, not removed, so an entry leaves the queue only after its banner has
        // finished.
        UserModel model = list.get(0);

        // Always inflates join_room_anim with no parent, so the layout params are supplied later
        // in addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.join_room_anim, null, false);
        ImageView level_bg = view.findViewById(R.id.level_bg);
        ImageView icon = view.findViewById(R.id.icon);
        TextView hint = view.findViewById(R.id.hint);
        TextView name = view.findViewById(R.id.name);

        ConfigModel config = ConfigModel.getInitData();
        int level = StringUtils.toInt(model.getLevel());
        // The level is clamped into 1..list size before use as a 1-based index, e.g. level 0
        // becomes 1 (index 0), and level 50 with 30 entries becomes 30 (index 29).
        if (level > config.getLevel_list().size()) {
            level = config.getLevel_list().size();
        }
        if (level < 1) {
            level = 1;
        }
        LevelIcon levelIcon = ConfigModel.getInitData().getLevel_list().get(level - 1);
        BGViewUtil.loadUserIcon(levelIcon.getApproach_icon(), level_bg);//等级动画

        BGViewUtil.loadUserIcon(model.getAvatar(), icon);
        hint.setText("上线");
        name.setText(model.getUser_nickname());


        // Posted on the banner itself: after 3000 ms it drops the queue head, removes the banner
        // and reopens the gate; the 1000 ms slide-in finishes well inside that window.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                isComple = true;
                list.remove(0);
                removeView(view);
            }
        }, 3000);

        // Moves only along X, from one screen width to the right of the final position back to 0,
        // over 1000 ms.
        TranslateAnimation an = new TranslateAnimation(ScreenUtils.getScreenWidth(), 0, 0, 0);
        an.setDuration(1000);
        view.startAnimation(an);

        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private BGTimedTaskManage bgTimedTaskManage;

    @Override
    public void onRunTask() {
        // Each timer run only tries to start a banner; while one is showing, the call returns at
        // the isComple check.
        startAnim();
    }

    public void start() {
        if (bgTimedTaskManage != null) {
            bgTimedTaskManage.startRunnable(this, true);
        }
    }

    public void stop() {
        if (bgTimedTaskManage != null) {
            // Stops the timer runs only; a banner already on screen is still removed by its posted
            // runnable, and the queue keeps its entries.
            bgTimedTaskManage.stopRunnable();
        }
    }
}
