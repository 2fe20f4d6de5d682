/*
 * Shows one trial item's detail page: product header, an expiry countdown and a stack of step
 * layouts chosen from the item's numeric status. It also offers buttons to buy, submit or edit an
 * order number, give up the trial, appeal and request a refund. The item is taken from the
 * SessionData singleton when the activity instance is built, and onResume redraws everything from
 * it each time the page comes to the front. Every button goes through the one onClick switch,
 * which opens dialogs or other activities. Those dialogs report back through the listener methods,
 * which pass the entered order number or appeal text to TryApi together with a callback object.
 * Each show*Step method calls hideAllSteps first and then turns on its own views; the refund-stage
 * ones also store the receive notice that the appeal panel shows later.
 */
package com.android.shihuo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.helpcenter.TryJDProcessActivity;
import com.android.shihuo.activity.helpcenter.TryTmallProcessActivity;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.entity.listitem.ListItemTryMytry;
import com.android.shihuo.fragment.account.ActionFragment;
import com.android.shihuo.fragment.account.ComplaintDialogFragment;
import com.android.shihuo.fragment.account.ComplaintListener;
import com.android.shihuo.fragment.account.EditOrderNumberDialogFragment;
import com.android.shihuo.fragment.account.EditOrderNumberListener;
import com.android.shihuo.fragment.account.OrderNumberDialogFragment;
import com.android.shihuo.fragment.account.OrderNumberListener;
import com.android.shihuo.fragment.account.ShareDialog;
import com.android.shihuo.fragment.account.TwoButtonFragment;
import com.android.shihuo.session.GuideStore;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.date.DateFormats;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements the three dialog listener interfaces so the order number, edit order number and
 * appeal dialogs can report back here after setCallback(this).
 */
public class MytryDetailActivity extends FragmentActivity
        implements View.OnClickListener, OrderNumberListener, EditOrderNumberListener, ComplaintListener {

    /**
     * Assigned only when less than an hour remains; cancelled before being replaced in onResume,
     * and again in onDestroy so its ticks stop with the page.
     */
    private CountDownTimer expireTimer;
    Handler handler = new Handler();

    TextView countdownText;
    private View tipView;

    // step views
    private View stepCreateView, stepQualifyView, stepReplyView, stepOrderView, stepSubmitView, stepOrderNumView,
            stepShipView, stepReceiveView, stepConfirmView, stepProcessView, stepNoticeView, refundPanelView,
            appealPanelView, appealHintView, stepFinishView, stepRefundDoneView, stepPaybackView, stepCompleteView,
            stepClosedView;

    // index of the step layout shown when cycling through all steps
    private int stepIndex = 1;

    // Product Views
    private ImageView productImage;
    private TextView productNameText;
    private TextView productPriceText;
    private TextView productStepsText;

    TextView orderHintText;
    Button submitOrderButton;
    /**
     * Prefill for the submit and edit order number dialogs; starts empty and takes the item's
     * existing order number in initViews, so the dialog opens with what was already sent.
     */
    String orderNum = "";
    /**
     * Read per item from UserSessionStore in onCreate, keyed by the item's goid, and handed to the
     * refund ActionFragment; stays false when there is no item.
     */
    boolean isDepositPaid = false;

    private Button submitOrderAgainButton;
    /**
     * Captured once from the SessionData singleton when the activity instance is created and may
     * be null, hence the null checks; several click handlers instead read
     * SessionData.getInstance().myTryItem again at click time.
     */
    final ListItemTryMytry tryItem = SessionData.getInstance().myTryItem;
    /**
     * When the page opened; the item's expiry counts from then.
     */
    private final long openedAt = SystemClock.elapsedRealtime();

    private TextView noticeText;
    private Button refundButton;

    /**
     * Set by the refund-stage step methods from the item's receive notice and read when the appeal
     * panel opens, to fill its hint; null until one of those steps has run.
     */
    private String receiveContent;
    ShareDialog dialogListener;
    Handler uiHandler = new ShareResultHandler(this);

    /**
     * The deposit flag needs the item's goid, so without an item it keeps its default false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_mytry_detail);

        if (tryItem != null) {
            isDepositPaid = UserSessionStore.getFlag(this, tryItem.getGoid());
        }

        // initViews has to come before bindClickListeners, because the latter sets listeners on
        // submitOrderButton and submitOrderAgainButton, which only initViews looks up.
        initViews();
        bindClickListeners();
    }

    /**
     * Content is drawn on every resume rather than once in onCreate, so the step layout follows
     * the item's current status each time the page comes back, for example after returning from
     * the buy page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MytryDetialActivity"); // 统计页面
        MobclickAgent.onResume(this);
        if (tryItem != null) {
            ImageLoader.getInstance().displayImage(tryItem.getImg(), productImage);
            productNameText.setText(tryItem.getName());
            productPriceText.setText("¥" + tryItem.getPrice());
            productStepsText.setText(tryItem.getSteps_info());
            // Only items of type 0 get a countdown; any other type hides the countdown text.
            if (tryItem.getType() == 0) {
                // countdown expire time
                // The time spent since the page opened is taken off, so coming back shows what is
                // left now and the countdown does not start over.
                long expiresMilis = Math.max(0L, tryItem.getExpires() * 1000L
                        - (SystemClock.elapsedRealtime() - openedAt));
                // Chooses a unit by range. Example: 1,500,000 ms left lies within an hour and
                // shows 1500000 / 60000 = 25 minutes and 0 seconds; 7,200,000 ms falls only in the
                // day range and shows 2 hours; 259,200,000 ms shows 259200000 / 86400000 = 3 days.
                // Values exactly on a bound go wherever DateFormats.isInRange puts them.
                String timerText;
                if (DateFormats.isInRange(expiresMilis, 0L, 3600000L)) {
                    long restMins = expiresMilis / 60000L;
                    // Remainder after whole minutes, turned into whole seconds: 90,500 ms gives 1
                    // minute and 30500 / 1000 = 30 seconds.
                    long restSecs = expiresMilis % 60000L / 1000L;
                    timerText = String.format("%1$d分%2$d秒", restMins, restSecs);
                    // A timer left over from an earlier resume is cancelled first, so it does not
                    // keep ticking next to the new one.
                    if (expireTimer != null) {
                        expireTimer.cancel();
                    }
                    // Counts down from the remaining milliseconds with a one-second interval; what
                    // each tick does is up to ExpireCountDownTimer.
                    expireTimer = new ExpireCountDownTimer(this, expiresMilis, 1000L);
                } else if (DateFormats.isInRange(expiresMilis, 0L, 86400000L)) {
                    long restHours = expiresMilis / 3600000L;
                    // Integer division drops the partial hour, so 5,400,000 ms shows 1 hour.
                    timerText = String.format("%1$d小时", restHours);
                } else {
                    long restDays = expiresMilis / 86400000L;
                    timerText = String.format("%1$d天", restDays);
                }
                countdownText.setText("剩余：" + timerText);
                // Started only after the initial text is set, so anything the ticks write comes
                // after it.
                if (expireTimer != null) {
                    expireTimer.start();
                }
                countdownText.setVisibility(View.VISIBLE);
            } else {
                countdownText.setVisibility(View.GONE);
            }

            // Chooses the visible step layouts from the item's status code; showStatusStep holds
            // the mapping.
            showStatusStep(tryItem.getStatus());

            // Runs on every resume, so once the guide has been marked shown the tip stays hidden
            // on later visits.
            initAppealHint();
        }
    }

    /**
     * Maps a status code to one show*Step method: 11, 12 and 50 share the completed layout, 20 and
     * 21 share the order layout, and a code with no case leaves the views as they were. It is
     * package-private, so code in the same package can also call it.
     */
    final void showStatusStep(int status) {
        switch (status) {
            case 10:
                showQualifyStep();
                break;
            case 11:
                showCompletedStep();
                break;
            case 12:
                showCompletedStep();
                break;
            case 20:
                showOrderStep();
                break;
            case 21:
                showOrderStep();
                break;
            case 22:
                showShipStep();
                break;
            case 23:
                showConfirmStep();
                break;
            case 30:
                showReceiveStep();
                break;
            case 40:
                showRefundApplyStep();
                break;
            case 41:
                showRefundPendingStep();
                break;
            case 42:
                showPaybackStep();
                break;
            case 43:
                showClosedStep();
                break;
            case 44:
                showRefundDoneStep();
                break;
            case 50:
                showCompletedStep();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling here stops the countdown ticks once the activity is destroyed, so they no longer
     * update its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expireTimer != null) {
            expireTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics
        // start and end calls pair up.
        MobclickAgent.onPageEnd("MytryDetialActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up every view once and keeps it in a field; the show*Step methods use these fields,
     * and onCreate runs this before onResume draws any step.
     */
    private void initViews() {
        findViewById(R.id.Header_Left_Back_Layout).setOnClickListener(this);
        ((TextView) findViewById(R.id.Header_Title)).setText("我的试用");

        productImage = (ImageView) findViewById(R.id.product_img);
        productImage.setOnClickListener(this);
        productNameText = (TextView) findViewById(R.id.product_name);
        productPriceText = (TextView) findViewById(R.id.product_price);
        productStepsText = (TextView) findViewById(R.id.product_steps_hint);
        countdownText = (TextView) findViewById(R.id.expire_countdown_text);

        // steps
        stepCreateView = findViewById(R.id.valid_step_layout11);
        stepQualifyView = findViewById(R.id.valid_step_layout12);
        stepReplyView = findViewById(R.id.valid_step_layout13);
        stepOrderView = findViewById(R.id.valid_step_layout14);
        stepSubmitView = findViewById(R.id.valid_step_layout15);
        stepOrderNumView = findViewById(R.id.valid_step_layout21);
        stepShipView = findViewById(R.id.valid_step_layout22);
        stepConfirmView = findViewById(R.id.valid_step_layout23);
        stepReceiveView = findViewById(R.id.valid_step_layout24);
        stepProcessView = findViewById(R.id.valid_step_layout25);
        stepNoticeView = findViewById(R.id.valid_step_layout31);
        refundPanelView = findViewById(R.id.refund_panel);
        appealPanelView = findViewById(R.id.appeal_panel);
        appealHintView = findViewById(R.id.appeal_hint_layout);
        stepFinishView = findViewById(R.id.valid_step_layout33);
        stepRefundDoneView = findViewById(R.id.valid_step_layout41);
        stepPaybackView = findViewById(R.id.valid_step_layout42);
        stepCompleteView = findViewById(R.id.valid_step_layout43);
        stepClosedView = findViewById(R.id.valid_step_layout51);

        noticeText = (TextView) findViewById(R.id.refund_notice);
        refundButton = (Button) findViewById(R.id.refund_button);

        orderHintText = (TextView) findViewById(R.id.submit_order_hint);
        submitOrderButton = (Button) findViewById(R.id.submit_order_button);
        submitOrderAgainButton = (Button) findViewById(R.id.submit_order_again_button);

        // With an order number already on the item, the hint and button switch to edit wording and
        // orderNum is seeded so the dialog opens prefilled; otherwise the hint asks the user to
        // buy first.
        if (tryItem != null) {
            if (!TextUtils.isEmpty(tryItem.getOrder_num())) {
                orderHintText.setText("订单号已提交审核，若订单号错误仍可及时修改");
                submitOrderButton.setText("修改订单号");
                orderNum = tryItem.getOrder_num();
            } else {
                orderHintText.setText("通过“去购买”按钮购买本商品，获取该商品订单号，返回填写提交订单号");
                submitOrderButton.setText("提交订单号");
            }
        }

    }

    private void bindClickListeners() {
        final ImageView cancelButton = (ImageView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        // Status 21 and above hides the cancel button; INVISIBLE keeps its space, so surrounding
        // views keep their positions. With no item the button stays visible.
        if (tryItem != null && tryItem.getStatus() >= 21) {
            cancelButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // All these buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.why_check_button).setOnClickListener(this);
        findViewById(R.id.buy_button1).setOnClickListener(this);
        submitOrderButton.setOnClickListener(this);
        findViewById(R.id.buy_button2).setOnClickListener(this);

        submitOrderAgainButton.setOnClickListener(this);
        findViewById(R.id.show_evaluate_button).setOnClickListener(this);

        findViewById(R.id.appeal_button3).setOnClickListener(this);
        findViewById(R.id.goto_buy_button).setOnClickListener(this);
        findViewById(R.id.appeal_button1).setOnClickListener(this);
        findViewById(R.id.refund_button).setOnClickListener(this);
        findViewById(R.id.appeal_button2).setOnClickListener(this);
    }

    private void initAppealHint() {
        tipView = findViewById(R.id.custom_tip_layout);
        // The guide flag is stored under the key MYTRYDETAIL; the close button case in onClick
        // sets it, after which this branch hides the tip.
        if (GuideStore.isGuideShown(this, "MYTRYDETAIL")) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(this);
            findViewById(R.id.close_view_button).setOnClickListener(this);
        }
    }

    /**
     * One switch over the clicked view's id handles every button; an id without a case falls to
     * the default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view_button:
                tipView.setVisibility(View.GONE);
                GuideStore.markGuideShown(this, "MYTRYDETAIL");
                break;
            case R.id.Header_Left_Back_Layout:
                finish();
                break;
            // Walks through indices 1 to 11: each click adds one until the index passes 10, so
            // from 11 the next click returns to 1. From the initial value 1, the first click shows
            // index 2, the reply step.
            case R.id.step_cycle_view:
                // steps through every step layout in turn
                if (stepIndex > 10) {
                    stepIndex = 1;
                } else {
                    stepIndex++;
                }
                showStepByIndex(stepIndex);
                break;
            case R.id.why_check_button:
                // An item whose from value is 3 opens one process help page; any other value, or
                // no item, opens the other.
                if (SessionData.getInstance().myTryItem != null && SessionData.getInstance().myTryItem.getFrom() == 3) {
                    startActivity(new Intent(this, TryJDProcessActivity.class));
                } else {
                    startActivity(new Intent(this, TryTmallProcessActivity.class));
                }
                break;
            // The product id is put on the SessionData singleton instead of the intent extras, and
            // ProductDetailActivity is started with no extras.
            case R.id.product_img:
                // Show Product Detail Info
                SessionData.getInstance().tryProductId = tryItem.getGid();
                Intent intent = new Intent();
                intent.setClass(this, ProductDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.cancel_button:
                // Each dialog button gets its own listener object; the work of giving up the trial
                // sits in CancelOrderClickListener.
                new AlertDialog.Builder(this).setMessage("是否放弃本商品试用资格")
                        .setPositiveButton("按错了", new EmptyCancelDialogListener(this))
                        .setNegativeButton("放弃资格", new CancelOrderClickListener(this))
                        .create().show();
                break;
            case R.id.buy_button1:
                Intent buyIntent = new Intent();
                buyIntent.setClass(this, TaobaoProductDetailactivity.class);
                buyIntent.putExtra("url", SessionData.getInstance().myTryItem.getLink());
                buyIntent.putExtra("notice", SessionData.getInstance().myTryItem.getNotice());
                buyIntent.putExtra("assistant", SessionData.getInstance().myTryItem.getGoods_type());
                buyIntent.putExtra("product_id", SessionData.getInstance().myTryItem.getGid());
                buyIntent.putExtra("module", "try");
                // Started for a result so that coming back from the buy page goes through
                // onActivityResult, which can reopen the order number dialog.
                this.startActivityForResult(buyIntent, 1);
                break;
            case R.id.submit_order_button:
                OrderNumberDialogFragment orderNumberPopup = OrderNumberDialogFragment.newInstance(orderNum);
                orderNumberPopup.setCallback(this);
                orderNumberPopup.show(getSupportFragmentManager(), "DialogSubmitOrder");
                break;
            case R.id.buy_button2:
                // Same extras as buy_button1, but started without a result, so returning from it
                // does not call onActivityResult.
                Intent buyAgainIntent = new Intent(this, TaobaoProductDetailactivity.class);
                buyAgainIntent.putExtra("url", SessionData.getInstance().myTryItem.getLink());
                buyAgainIntent.putExtra("notice", SessionData.getInstance().myTryItem.getNotice());
                buyAgainIntent.putExtra("assistant", SessionData.getInstance().myTryItem.getGoods_type());
                buyAgainIntent.putExtra("product_id", SessionData.getInstance().myTryItem.getGid());
                buyAgainIntent.putExtra("module", "try");
                this.startActivity(buyAgainIntent);
                break;
            case R.id.submit_order_again_button:
                // The edit dialog gets an empty first argument and the current orderNum; its
                // result comes back through onSubmit(DialogFragment, String).
                EditOrderNumberDialogFragment editOrderNumPopup = EditOrderNumberDialogFragment.newInstance("", orderNum);
                editOrderNumPopup.setCallback(this);
                editOrderNumPopup.show(getSupportFragmentManager(), "DialogSubmitOrderAgain");
                break;
            case R.id.show_evaluate_button:
                TwoButtonFragment evalDialog = TwoButtonFragment.newInstance();
                evalDialog.setClickListener(new TaobaoDetailClickListener(this, evalDialog));
                evalDialog.show(getSupportFragmentManager(), "DialogShowEvaluate");
                break;
            // Switches back from the appeal panel to the refund panel and hides the appeal hint as
            // well.
            case R.id.appeal_button1:
                refundPanelView.setVisibility(View.VISIBLE);
                appealPanelView.setVisibility(View.GONE);
                appealHintView.setVisibility(View.GONE);
                break;
            case R.id.goto_buy_button:
                Intent pageIntent = new Intent(this, TaobaoProductDetailactivity.class);
                // Opens the item's uc link in the product page, then reports the visit to TryApi
                // with the item's goid and an EmptyResultCallback.
                pageIntent.putExtra("url", SessionData.getInstance().myTryItem.getUc_link());
                startActivity(pageIntent);
                TryApi.reportUcLinkVisit(this, SessionData.getInstance().myTryItem.getGoid(), new EmptyResultCallback(this));
                break;
            case R.id.appeal_button3:
                refundPanelView.setVisibility(View.GONE);
                appealPanelView.setVisibility(View.VISIBLE);
                // The hint appears only after a refund-stage step has stored a non-empty receive
                // notice; before that receiveContent is null and the hint stays hidden.
                if (!TextUtils.isEmpty(receiveContent)) {
                    appealHintView.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.appeal_hint_text)).setText(receiveContent);
                } else {
                    appealHintView.setVisibility(View.GONE);
                }
                break;
            case R.id.appeal_button2:
                ComplaintDialogFragment appealDialog = ComplaintDialogFragment.newInstance();
                appealDialog.setCallback(this);
                appealDialog.show(getSupportFragmentManager(), "DialogAppeal");
                break;
            case R.id.refund_button:
                showApplyMoneyDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the refund dialog with the deposit flag read in onCreate; the
     * ReturnApplyClickListener receives both this activity and the dialog.
     */
    private void showApplyMoneyDialog() {
        ActionFragment refundDialog = ActionFragment.newInstance(isDepositPaid);
        refundDialog.setClickListener(new ReturnApplyClickListener(this, refundDialog));
        refundDialog.show(getSupportFragmentManager(), "DialogApplyMoney");
    }

    /**
     * Maps the cycle index from onClick to a step. Unlike showStatusStep it includes the reply
     * step at 2 and has no case for the completed step.
     */
    private void showStepByIndex(int index) {
        switch (index) {
            case 1:
                showQualifyStep();
                break;
            case 2:
                showReplyStep();
                break;
            case 3:
                showOrderStep();
                break;
            case 4:
                showShipStep();
                break;
            case 5:
                showConfirmStep();
                break;
            case 6:
                showReceiveStep();
                break;
            case 7:
                showRefundApplyStep();
                break;
            case 8:
                showRefundPendingStep();
                break;
            case 9:
                showPaybackStep();
                break;
            case 10:
                showRefundDoneStep();
                break;
            case 11:
                showClosedStep();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the same process and finish views as the other early steps, but with the create layout
     * in place of the qualify one.
     */
    private void showCompletedStep() {
        hideAllSteps();
        stepCreateView.setVisibility(View.VISIBLE);
        stepSubmitView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
    }

    /**
     * Each show*Step method calls this first, so views turned on for an earlier state do not stay
     * visible next to the new ones.
     */
    private void hideAllSteps() {
        stepQualifyView.setVisibility(View.GONE);
        stepReplyView.setVisibility(View.GONE);
        stepOrderView.setVisibility(View.GONE);
        stepSubmitView.setVisibility(View.GONE);
        stepOrderNumView.setVisibility(View.GONE);
        stepShipView.setVisibility(View.GONE);
        stepConfirmView.setVisibility(View.GONE);
        stepReceiveView.setVisibility(View.GONE);
        stepProcessView.setVisibility(View.GONE);
        stepNoticeView.setVisibility(View.GONE);
        refundPanelView.setVisibility(View.GONE);
        appealPanelView.setVisibility(View.GONE);
        stepFinishView.setVisibility(View.GONE);
        stepRefundDoneView.setVisibility(View.GONE);
        stepPaybackView.setVisibility(View.GONE);
        stepCompleteView.setVisibility(View.GONE);
        stepClosedView.setVisibility(View.GONE);
    }

    /**
     * Shows the qualify layout with the submit, process and finish views below it.
     */
    private void showQualifyStep() {
        hideAllSteps();
        stepQualifyView.setVisibility(View.VISIBLE);
        stepSubmitView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
        // Notice
        View noticeView = findViewById(R.id.qualify_notice_layout);
        if (tryItem != null && tryItem.getSteps_notice() != null
                && !TextUtils.isEmpty(tryItem.getSteps_notice().getQualify_content())) {
            noticeView.setVisibility(View.VISIBLE);
            TextView contentText = (TextView) findViewById(R.id.qualify_notice_text);
            contentText.setText(tryItem.getSteps_notice().getQualify_content());
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Same set of views as the qualify step, with the reply layout in place of the qualify one and
     * no notice block.
     */
    private void showReplyStep() {
        hideAllSteps();
        stepReplyView.setVisibility(View.VISIBLE);
        stepSubmitView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the order and order-number layouts; the notice follows the same three-part check as
     * the qualify step, using the order-number text.
     */
    private void showOrderStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepOrderNumView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
        // Notice
        View noticeView = findViewById(R.id.ordernum_notice_layout);
        if (tryItem != null && tryItem.getSteps_notice() != null
                && !TextUtils.isEmpty(tryItem.getSteps_notice().getOrdernum_content())) {
            noticeView.setVisibility(View.VISIBLE);
            TextView contentText = (TextView) findViewById(R.id.ordernum_notice_text);
            contentText.setText(tryItem.getSteps_notice().getOrdernum_content());
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the order-number notice text, the same one the order step uses, in the ship layout's
     * own notice block.
     */
    private void showShipStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepShipView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
        View noticeView = findViewById(R.id.ship_notice_layout);
        if (tryItem != null && tryItem.getSteps_notice() != null
                && !TextUtils.isEmpty(tryItem.getSteps_notice().getOrdernum_content())) {
            noticeView.setVisibility(View.VISIBLE);
            TextView contentText = (TextView) findViewById(R.id.ship_notice_text);
            contentText.setText(tryItem.getSteps_notice().getOrdernum_content());
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the ship step, with the confirm layout and its own notice block, again
     * filled with the order-number text.
     */
    private void showConfirmStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepConfirmView.setVisibility(View.VISIBLE);
        stepProcessView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
        View noticeView = findViewById(R.id.confirm_notice_layout);
        if (tryItem != null && tryItem.getSteps_notice() != null
                && !TextUtils.isEmpty(tryItem.getSteps_notice().getOrdernum_content())) {
            noticeView.setVisibility(View.VISIBLE);
            TextView contentText = (TextView) findViewById(R.id.confirm_notice_text);
            contentText.setText(tryItem.getSteps_notice().getOrdernum_content());
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the order-stage steps it shows the notice view instead of the process view, and its
     * notice block uses the receive text.
     */
    private void showReceiveStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        stepNoticeView.setVisibility(View.VISIBLE);
        stepFinishView.setVisibility(View.VISIBLE);
        View noticeView = findViewById(R.id.receive_notice_layout);
        if (tryItem != null && tryItem.getSteps_notice() != null
                && !TextUtils.isEmpty(tryItem.getSteps_notice().getReceive_content())) {
            noticeView.setVisibility(View.VISIBLE);
            TextView contentText = (TextView) findViewById(R.id.receive_notice_text);
            contentText.setText(tryItem.getSteps_notice().getReceive_content());
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * The notice block is hidden before the item is checked, so it appears only when a payback
     * text exists. The button is enabled here, while showRefundPendingStep sets other text and
     * disables it, so each of the two must keep setting both.
     */
    private void showRefundApplyStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        refundPanelView.setVisibility(View.VISIBLE);
        stepRefundDoneView.setVisibility(View.VISIBLE);

        noticeText.setText("完成以上步骤即可申请返款，严禁恶意申请");
        refundButton.setText("申请返款");
        refundButton.setEnabled(true);
        View noticeView = findViewById(R.id.payback_notice_layout);
        noticeView.setVisibility(View.GONE);

        if (tryItem != null && tryItem.getSteps_notice() != null) {
            // Stored for the appeal panel that appeal_button3 opens.
            receiveContent = tryItem.getSteps_notice().getReceive_content();
            String paybackNotice = tryItem.getSteps_notice().getPayback_content();
            if (!TextUtils.isEmpty(paybackNotice)) {
                noticeView.setVisibility(View.VISIBLE);
                TextView contentText = (TextView) findViewById(R.id.payback_notice_text);
                contentText.setText(paybackNotice);
            }
        }
    }

    /**
     * Same views as the apply step, but with pending wording; it is package-private and final, so
     * code in the same package can also call it.
     */
    final void showRefundPendingStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        refundPanelView.setVisibility(View.VISIBLE);
        stepRefundDoneView.setVisibility(View.VISIBLE);

        noticeText.setText("返款申请已提交，商家正在快速审核中，请耐心等待");
        refundButton.setText("返款申请中");
        // A disabled button receives no clicks, so the refund dialog cannot be opened again from
        // it in this state.
        refundButton.setEnabled(false);
        View noticeView = findViewById(R.id.payback_notice_layout);
        noticeView.setVisibility(View.GONE);

        if (tryItem != null && tryItem.getSteps_notice() != null) {
            receiveContent = tryItem.getSteps_notice().getReceive_content();
            String paybackNotice = tryItem.getSteps_notice().getPayback_content();
            if (!TextUtils.isEmpty(paybackNotice)) {
                noticeView.setVisibility(View.VISIBLE);
                TextView contentText = (TextView) findViewById(R.id.payback_notice_text);
                contentText.setText(paybackNotice);
            }
        }
    }

    /**
     * Swaps the refund-done layout for the payback layout and uses its own notice ids, but fills
     * the notice from the same payback text.
     */
    private void showPaybackStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        refundPanelView.setVisibility(View.VISIBLE);
        stepPaybackView.setVisibility(View.VISIBLE);

        View noticeView = findViewById(R.id.payback_step_notice_layout);
        noticeView.setVisibility(View.GONE);

        if (tryItem != null && tryItem.getSteps_notice() != null) {
            receiveContent = tryItem.getSteps_notice().getReceive_content();
            String paybackNotice = tryItem.getSteps_notice().getPayback_content();
            if (!TextUtils.isEmpty(paybackNotice)) {
                noticeView.setVisibility(View.VISIBLE);
                TextView contentText = (TextView) findViewById(R.id.payback_step_notice_text);
                contentText.setText(paybackNotice);
            }
        }
    }

    /**
     * Shows the complete layout under the refund panel; it is reached from status 44 or cycle
     * index 10.
     */
    private void showRefundDoneStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        refundPanelView.setVisibility(View.VISIBLE);
        stepCompleteView.setVisibility(View.VISIBLE);

        View noticeView = findViewById(R.id.refund_done_notice_layout);
        noticeView.setVisibility(View.GONE);

        if (tryItem != null && tryItem.getSteps_notice() != null) {
            receiveContent = tryItem.getSteps_notice().getReceive_content();
            String paybackNotice = tryItem.getSteps_notice().getPayback_content();
            if (!TextUtils.isEmpty(paybackNotice)) {
                noticeView.setVisibility(View.VISIBLE);
                TextView contentText = (TextView) findViewById(R.id.refund_done_notice_text);
                contentText.setText(paybackNotice);
            }
        }
    }

    /**
     * Shows the closed layout under the refund panel; it is reached from status 43 or cycle index
     * 11.
     */
    private void showClosedStep() {
        hideAllSteps();
        stepOrderView.setVisibility(View.VISIBLE);
        stepReceiveView.setVisibility(View.VISIBLE);
        refundPanelView.setVisibility(View.VISIBLE);
        stepClosedView.setVisibility(View.VISIBLE);

        View noticeView = findViewById(R.id.closed_notice_layout);
        noticeView.setVisibility(View.GONE);

        if (tryItem != null && tryItem.getSteps_notice() != null) {
            receiveContent = tryItem.getSteps_notice().getReceive_content();
            String paybackNotice = tryItem.getSteps_notice().getPayback_content();
            if (!TextUtils.isEmpty(paybackNotice)) {
                noticeView.setVisibility(View.VISIBLE);
                TextView contentText = (TextView) findViewById(R.id.closed_notice_text);
                contentText.setText(paybackNotice);
            }
        }
    }

    /**
     * Called by OrderNumberDialogFragment with the typed number; the request uses the goid of the
     * item in SessionData at this moment, and the callback receives both the dialog and the
     * number.
     */
    @Override
    public void onOrderNumberSubmit(DialogFragment dialog, String orderNumber) {
        TryApi.submitOrderNum(this, SessionData.getInstance().myTryItem.getGoid(), orderNumber,
                new SubmitOrderNumCallback(this, dialog, orderNumber));
    }

    /**
     * Sends through the same TryApi.submitOrderNum call as the first submission; only the callback
     * type differs.
     */
    @Override
    public void onSubmit(DialogFragment dialog, String orderNumber) {
        TryApi.submitOrderNum(this, SessionData.getInstance().myTryItem.getGoid(), orderNumber,
                new EditOrderNumCallback(this, dialog, orderNumber));
    }

    /**
     * Called by ComplaintDialogFragment with the appeal text, which is sent to TryApi.submitAppeal
     * together with the item's goid.
     */
    @Override
    public void onSubmit(String content) {
        try {
            TryApi.submitAppeal(this, SessionData.getInstance().myTryItem.getGoid(), content, new TryAppealCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * Ignores requestCode, resultCode and data: whenever any activity started for a result returns
     * while the captured item has status 20, the order number dialog opens, prefilled with
     * orderNum.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tryItem != null && tryItem.getStatus() == 20) {
            OrderNumberDialogFragment orderNumberPopup = OrderNumberDialogFragment.newInstance(orderNum);
            orderNumberPopup.setCallback(this);
            orderNumberPopup.show(getSupportFragmentManager(), "DialogSubmitOrder");
        }
    }
}
