/*
 * Shows nine category tiles that slide into place and, once one is tapped, slide out before
 * opening WriteGoodActivity with that tile's category. init sets the starting offsets, onResume
 * plays the entry animations only the first time, and toSale plays the exit animations. The chosen
 * Intent is kept in a field because toSale builds it but the end listener of the last exit
 * animator starts it. A user who is not logged in is sent to LoginActivity instead, and the tiles
 * stay where they are.
 */
package com.landavio.jewelrymarket.sale;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.sale.activity.WriteGoodActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeSaleActivity extends BaseActivity {

    /**
     * Extra key under which toSale stores the chosen category's name, next to the "Code" extra,
     * for WriteGoodActivity.
     */
    public static String CATEGORY = "category";
    @Bind(R.id.sale_bracelet)
    LinearLayout mIcon1;
    @Bind(R.id.sale_necklace)
    LinearLayout mIcon2;
    @Bind(R.id.sale_pendant)
    LinearLayout mIcon3;
    @Bind(R.id.sale_eardrop)
    LinearLayout mIcon4;
    @Bind(R.id.sale_ring)
    LinearLayout mIcon5;
    @Bind(R.id.sale_hand_bracelet)
    LinearLayout mIcon6;
    @Bind(R.id.sale_brooch)
    LinearLayout mIcon7;
    @Bind(R.id.sale_foot_chain)
    LinearLayout mIcon8;
    @Bind(R.id.sale_other)
    LinearLayout mIcon9;
    @Bind(R.id.sale_icon_finlish)
    ImageView backIcon;

    /**
     * Assigned in toSale and read in the Translate_Y end listener, so it must be set before that
     * listener runs with flag true.
     */
    private Intent intent;

    private boolean isshow = false;//是否是第一次进来，false为是，true为不是

    @OnClick(R.id.sale_icon_finlish)
    public void finlish() {
        finish();
    }

    @OnClick({R.id.sale_bracelet, R.id.sale_necklace, R.id.sale_pendant, R.id.sale_eardrop,
            R.id.sale_ring, R.id.sale_hand_bracelet, R.id.sale_brooch, R.id.sale_foot_chain, R.id.sale_other})
    public void toSale(View v) {
        // Without a login, no tile is disabled and no animation runs; only LoginActivity is
        // opened.
        if (!UserHelper.getInstance().checkLoginState()) {
            LoginActivity.start(this, "");
        } else {
            MobclickAgent.onEvent(getContext(), "SubmitProduct");
            intent=new Intent(HomeSaleActivity.this, WriteGoodActivity.class);

            // Disabling all nine tiles stops a second tap from starting another round of exit
            // animations and replacing intent while the first round is still running.
            mIcon1.setClickable(false);
            mIcon2.setClickable(false);
            mIcon3.setClickable(false);
            mIcon4.setClickable(false);
            mIcon5.setClickable(false);
            mIcon6.setClickable(false);
            mIcon7.setClickable(false);
            mIcon8.setClickable(false);
            mIcon9.setClickable(false);
        // Each tile id gives its own category name and four-digit Code extra. An id outside these
        // nine leaves both extras unset, but the exit still runs.
        switch (v.getId()) {
            case R.id.sale_bracelet:
                intent.putExtra(CATEGORY, "手镯");
                intent.putExtra("Code", "0007");
                break;
            case R.id.sale_necklace:
                intent.putExtra(CATEGORY, "项链");
                intent.putExtra("Code", "0005");
                break;
            case R.id.sale_pendant:
                intent.putExtra(CATEGORY, "吊坠");
                intent.putExtra("Code", "0002");
                break;
            case R.id.sale_eardrop:
                intent.putExtra(CATEGORY, "耳饰");
                intent.putExtra("Code", "0003");
                break;
            case R.id.sale_ring:
                intent.putExtra(CATEGORY, "戒指");
                intent.putExtra("Code", "0001");
                break;
            case R.id.sale_hand_bracelet:
                intent.putExtra(CATEGORY, "手链");
                intent.putExtra("Code", "0004");
                break;
            case R.id.sale_brooch:
                intent.putExtra(CATEGORY, "胸针");
                intent.putExtra("Code", "0006");
                break;
            case R.id.sale_foot_chain:
                intent.putExtra(CATEGORY, "脚链");
                intent.putExtra("Code", "0008");
                break;
            case R.id.sale_other:
                intent.putExtra(CATEGORY, "其他");
                intent.putExtra("Code", "0009");
                break;
            default:
                break;
        }

        // Tiles 1–3 leave toward positive X and tiles 7–9 toward negative X, all after
        // Translate_X's 150 ms delay. The longest of these, at 550 ms, ends at about 150+550 = 700
        // ms.
        Translate_X(mIcon3, 1500, 350);
        Translate_X(mIcon2, 2000, 450);
        Translate_X(mIcon1, 2500, 550);
        Translate_X(mIcon9, -1500, 550);
        Translate_X(mIcon8, -2000, 450);
        Translate_X(mIcon7, -2500, 350);
        Translate_Y(mIcon4, 550,false);
        Translate_Y(mIcon5, 650,false);
        // mIcon6 ends at about 550+750 = 1300 ms, after every other exit animator. That is why
        // only its flag is true, so the next screen opens once all tiles are gone.
        Translate_Y(mIcon6, 750,true);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_sale_activity_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        // These offsets are applied before the first draw, so the tiles stay displaced until the
        // delayed entry animators in onResume move them to zero.
        mIcon1.setTranslationX(1500);
        mIcon2.setTranslationX(1500);
        mIcon3.setTranslationX(1500);
        mIcon4.setTranslationY(3000);
        mIcon5.setTranslationY(3000);
        mIcon6.setTranslationY(3000);

        mIcon7.setTranslationX(-1500);
        mIcon8.setTranslationX(-1500);
        mIcon9.setTranslationX(-1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry animations play only while isshow is false, so coming back to this screen, for
        // example from LoginActivity, does not replay them.
        if(!isshow) {
            Rotation(backIcon);
            // Y tiles start after 300 ms and X tiles after 900 ms. For example, mIcon3 settles at
            // about 900+700 = 1600 ms.
            TranslateY(mIcon4,700);
            TranslateY(mIcon5,800);
            TranslateY(mIcon6,900);

            TranslateX(mIcon1,-1500,500);
            TranslateX(mIcon2,-2000,600);
            TranslateX(mIcon3,-2500,700);

            TranslateX(mIcon7,2500,500);
            TranslateX(mIcon8,2000,600);
            TranslateX(mIcon9,1500,700);
        }
        // Set after the check on every resume, so only the first onResume animates.
        isshow = true;
    }

    /**
     * Opens the screen with no extras; nothing here reads any.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, HomeSaleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * @param view
     * @param time Y轴动画
     */
    public void TranslateY(View view, int time) {
        // Always animates from 3000 to 0, whatever the view's current offset.
        // OvershootInterpolator carries the view past 0 and then back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 3000, 0f);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(time);
        animator.setStartDelay(300);
        animator.start();
    }

    /**
     * @param view
     * @param X
     * @param time X轴动画  先压缩距离，后复原
     */
    public void TranslateX(View view, int X, int time) {
        // X is the start offset and the move always ends at 0. The 900 ms delay is fixed for every
        // caller.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", X, 0f);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(time);
        animator.setStartDelay(900);
        animator.start();
    }

    /**
     * @param view
     * @param X    通过X轴放大到屏幕外
     * @param time
     */
    public void Translate_X(View view, int X, int time) {
        // AnticipateInterpolator first pulls back slightly away from X, then moves out to X.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, X);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(time);
        animator.setStartDelay(150);
        animator.start();
    }

    public void Rotation(View view) {
        // Turns the view 45 degrees once after a 200 ms delay and leaves it at that angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 45f);
        animator.setDuration(200);
        animator.setStartDelay(200);
        animator.start();

    }

    /**
     * @param view
     * @param time 退出时的动画
     */
    public void Translate_Y(View view, int time,final boolean flag) {
        // Moves up to -3000 after a fixed 550 ms delay, which is later than the 150 ms delay used
        // by the X exits.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -3000);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(time);
        animator.setStartDelay(550);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the exit animator with flag true, the last to end, starts the saved intent
                // and then finishes the screen.
                if(flag){
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }


}
