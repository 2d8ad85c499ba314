/*
 * A ListView with a pull-down header and a load-more footer. Both are hidden by a negative top
 * padding equal to their measured heights. Dragging down from the top shrinks the header padding
 * and switches between the pull and release prompts. Lifting past the threshold enters the
 * refreshing state and calls onRefresh. Stopping a scroll with the last row visible reveals the
 * footer and calls onLoadMore. The owner then calls finishRefresh, and isLoadingMore decides
 * whether the header or the footer is closed.
 */
package cn.renvebex.supplier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.renvebex.supplier.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Dragging moves state between PULL and RELEASE, lifting in RELEASE moves it to REFRESHING,
	 * and only finishRefresh returns it to PULL.
	 */
	private final static int STATE_PULL = 1;
	private final static int STATE_RELEASE = 2;
	private final static int STATE_REFRESHING = 3;
	private View headerView;
	private View footerView;
	private TextView tipText;
	private TextView timeText;
	private ImageView arrowView;
	private ProgressBar progressBar;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * These measured heights serve as the negative padding that hides each view.
	 */
	private int headerHeight;
	private int footerHeight;

	private int state;
	private OnRefreshListener refreshListener;

	/**
	 * True from the load-more trigger until finishRefresh. It blocks repeat triggers and makes
	 * finishRefresh close the footer instead of the header.
	 */
	private boolean isLoadingMore;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	/**
	 * The header is built first; initFooter installs the scroll listener that starts load-more.
	 */
	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		state = STATE_PULL;
		initHeader();
		initFooter();
	}

	private void initHeader() {
		headerView = View.inflate(getContext(), R.layout.item_refresh_header, null);
		tipText = (TextView) headerView.findViewById(R.id.item_refresh_tip);
		timeText = (TextView) headerView.findViewById(R.id.item_refresh_time);
		arrowView = (ImageView) headerView.findViewById(R.id.item_refresh_arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.item_refresh_progressbar);

		// Added as a non-selectable header at position 0, so getFirstVisiblePosition() == 0 means
		// the header row is on screen.
		addHeaderView(headerView, null, false);

		// measure(0, 0) passes UNSPECIFIED specs, giving the layout's natural height before the
		// list lays anything out.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();

		// A top padding of minus the full height pushes the header out of view; a 120 px header
		// gets -120.
		headerView.setPadding(0, -headerHeight, 0, 0);

		initAnimations();
		updateRefreshTime();
	}

	private void initFooter() {
		footerView = View.inflate(getContext(), R.layout.item_refresh_footer, null);
		addFooterView(footerView);

		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();

		footerView.setPadding(0, -footerHeight, 0, 0);

		setOnScrollListener(this);
	}

	// 更新header界面
	private void updateHeader() {
		switch (state) {
		case STATE_PULL:
			tipText.setText("下拉刷新");
			progressBar.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);
			// Going back to the pull state rotates the arrow from -180 degrees back to 0.
			arrowView.startAnimation(rotateDownAnimation);
			break;
		case STATE_RELEASE:
			tipText.setText("松开刷新");
			progressBar.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);
			arrowView.startAnimation(rotateUpAnimation);
			break;
		case STATE_REFRESHING:
			tipText.setText("正在刷新...");
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Both rotations are 200 ms linear flips about the arrow's centre. fillAfter holds the end
	 * angle, so the arrow stays pointing the new way.
	 */
	private void initAnimations() {
		rotateUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(200);
		rotateUpAnimation.setFillAfter(true);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());

		rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
	}

	/**
	 * Stamps the header with the current local time; this runs at setup and after each successful
	 * refresh.
	 */
	private void updateRefreshTime() {
		// 显示时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(new Date());
		timeText.setText(time);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * getCount() includes the header and footer, so this fires when scrolling stops with the
	 * footer row visible and no load in progress.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚到底部
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& !isLoadingMore) {
			isLoadingMore = true;

			// Zero padding reveals the footer, and the list then jumps to its end so the footer is
			// on screen.
			footerView.setPadding(0, 0, 0, 0);
			setSelection(getCount());
			// 启动加载更多
			if (refreshListener != null) {
				refreshListener.onLoadMore();
			}
		}
	}

	/**
	 * Y of the current gesture's down event; -1 means unset, and ACTION_UP restores -1.
	 */
	int startY = -1;

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With no ACTION_DOWN seen, the first move becomes the start point, giving that move a
			// delta of 0.
			if (startY == -1) {// 有些特殊情况下。导致没有获取到startY；
				startY = (int) ev.getY();
			}
			// While refreshing, drags leave the header alone but still reach the list below.
			if (state == STATE_REFRESHING) {// 正在刷新
				break;
			}

			int endY = (int) ev.getY();
			int deltaY = endY - startY;

			int firstVisiblePosition = getFirstVisiblePosition();
			// Only a downward drag with the header row at the top pulls the header. The padding
			// becomes deltaY minus the header height: a 120 px header and a 150 px drag give 30,
			// which is >= 0 and so means release.
			if (deltaY > 0 && firstVisiblePosition == 0) {
				// 根据偏移量修改padding, 头部
				int top = -headerHeight + deltaY;

				// State changes only when the threshold is crossed, so updateHeader and its
				// animation do not restart on every move.
				if (top >= 0 && state != STATE_RELEASE) {
					state = STATE_RELEASE;
					updateHeader();
				} else if (top < 0 && state != STATE_PULL) {
					state = STATE_PULL;
					updateHeader();
				}
				// The padding follows the finger even above zero, so the header can stretch taller
				// than its own height.
				headerView.setPadding(0, top, 0, 0);

			}

			break;
		case MotionEvent.ACTION_UP:
			startY = -1;
			// Lifting in the release state pins the header fully visible and starts the refresh;
			// lifting in the pull state hides it again.
			if (state == STATE_RELEASE) {// 头部完全看到
				state = STATE_REFRESHING;
				headerView.setPadding(0, 0, 0, 0);
				updateHeader();
				// 启动刷新的接口回调
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}

			} else if (state == STATE_PULL) { // 头部隐藏
				headerView.setPadding(0, -headerHeight, 0, 0);
			}

			break;
		default:
			break;
		}

		// The event always reaches ListView too, so normal scrolling and clicks keep working
		// during a pull.
		return super.onTouchEvent(ev);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * With isLoadingMore false, this resets and hides the header, and updates the time only when
	 * success is true. Otherwise it hides the footer and re-enables load-more.
	 */
	public void finishRefresh(boolean success) {
		// 刷新
		if (!isLoadingMore) {
			state = STATE_PULL;
			tipText.setText("下拉刷新");
			progressBar.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);

			headerView.setPadding(0, -headerHeight, 0, 0);
			if (success) {
				updateRefreshTime();
			}
		} else {// 加载更多
			isLoadingMore = false;
			footerView.setPadding(0, -footerHeight, 0, 0);
		}
	}
}
