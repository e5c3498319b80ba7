/*
 * Binds NewsBean records to list rows and turns the first row's top block into an auto-advancing
 * image banner. The banner is built from a separately set ImageBean list. For position 0, getView
 * builds pages and indicator dots in showImg, restarts a single-thread timer in startPlay, and
 * records that row's ViewPager in the viewPager field. The handler, the page listener and the
 * detach listener all read that field. Every three seconds the timer thread advances currentItem
 * and posts to the handler, which moves the pager on the handler's own thread. Banner entries come
 * from setListBanner and are read when row 0 is bound, on each tick and on each page change.
 */
package com.lantavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.activity.R;
import com.lantavik.activity.index.NewsDetailActivity;
import com.lantavik.bean.ImageBean;
import com.lantavik.bean.NewsBean;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LookAdapter extends BaseAdapter {
	private Context mContext;
	private List<NewsBean> mList;
	private BitmapUtils bitmapUtils;
	private String mAcyType;
	private RelativeLayout relativeLayout;
	
	// banner
	private ViewPager viewPager; //banner viewpager
	/**
	 * Starts empty and is replaced by setListBanner. It is read again each time it is needed,
	 * never copied.
	 */
	private List<ImageBean> listBanner = new ArrayList<ImageBean>();
	private List<View> pageViews;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the page the timer moves to next. It is written on the timer thread and read by the
	 * handler.
	 */
	private int currentItem = 0;
	/**
	 * One dot per banner page. showImg rebuilds it and the page listener recolors it.
	 */
	private ImageView[] imageViews;
	private ImageView imageView;
	private static boolean isAutoPlay = true;
	/**
	 * The no-argument constructor binds the handler to the Looper of the thread that creates the
	 * adapter. Timer ticks pass through it so that setCurrentItem runs there, not on the executor
	 * thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};
	
	public LookAdapter(Context context,List<NewsBean> list,String acyType){
		this.mContext = context;
		this.mList = list;
		this.relativeLayout = new RelativeLayout(context);
		this.bitmapUtils = new BitmapUtils(context);
		this.mAcyType = acyType;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = RelativeLayout.inflate(mContext, R.layout.news_lv_item_layout, null);
			viewHolder.lLayoutTop = (LinearLayout) convertView.findViewById(R.id.llayout_news_li_top_id);
			viewHolder.viewPagerBanner = (ViewPager) convertView.findViewById(R.id.viewpager_news_li_banner_id);
			// The timer stops when the playing banner leaves the window, as when its screen closes.
			viewHolder.viewPagerBanner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				public void onViewAttachedToWindow(View v) {
				}

				public void onViewDetachedFromWindow(View v) {
					// Every inflated row's pager gets this listener. The check stops the timer
					// only when the detaching pager is the one currently recorded as the banner.
					if (v == viewPager) {
						stopPlay();
					}
				}
			});
			viewHolder.textBannerTitle = (TextView) convertView.findViewById(R.id.txtv_news_li_title_id);
			viewHolder.lLayoutBannerPoint = (LinearLayout) convertView.findViewById(R.id.layout_news_li_point_id);
			viewHolder.rLayoutItem = (RelativeLayout) convertView.findViewById(R.id.rlayout_news_li_item_id);
			viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.imgv_msg_item_img_id);
			viewHolder.textTitle = (TextView) convertView.findViewById(R.id.txtv_msg_item_title_id);
			viewHolder.textContent = (TextView) convertView.findViewById(R.id.txtv_msg_item_content_id);
			viewHolder.textCompany = (TextView) convertView.findViewById(R.id.txtv_msg_item_company_id);
			viewHolder.textLook = (TextView) convertView.findViewById(R.id.txtv_msg_item_look_id);
			viewHolder.textDate = (TextView) convertView.findViewById(R.id.txtv_msg_item_date_id);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final NewsBean nb = mList.get(position);
		
		// the first row carries the banner
		if(position == 0){
			viewHolder.lLayoutTop.setVisibility(View.VISIBLE);
			showImg(getListBanner(), viewHolder.viewPagerBanner,viewHolder.lLayoutBannerPoint,viewHolder.textBannerTitle);
			// startPlay runs on every bind of position 0, which can happen many times while
			// scrolling, and it shuts the previous timer down first. The field is assigned after
			// startPlay; this is fine because the first tick comes one second later.
			startPlay();
			this.viewPager = viewHolder.viewPagerBanner;
		}else{
			// Visibility is set both ways because rows are recycled: a view that showed the banner
			// at position 0 may be reused for another position.
			viewHolder.lLayoutTop.setVisibility(View.GONE);
		}
		
		bitmapUtils.display(viewHolder.imageIcon, nb.getImg());
		viewHolder.textTitle.setText(nb.getTitle());
		viewHolder.textContent.setText(nb.getAbstract());
		viewHolder.textCompany.setText(nb.getSimpleName());
		viewHolder.textLook.setText("浏览:" + nb.getCount());
		if(!TextUtils.isEmpty(nb.getCreateAt())){
			viewHolder.textDate.setText(DateUtils.getShowTime(DateUtils.getDate(nb.getCreateAt())));
		}
		
		viewHolder.rLayoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("NewsAdaper");
				Intent intent = new Intent(mContext, NewsDetailActivity.class);
				// The detail screen receives a survey address ending in the record's id, the short
				// name as title, the phone, the contacts, and the fid turned into a String by
				// concatenation.
				intent.putExtra("url", "http://203.0.113.10/index.php/Home/Index/survey/sid/"+nb.getId());
				intent.putExtra("title", nb.getSimpleName());
				intent.putExtra("tel", nb.getTel());
				intent.putExtra("contacts", nb.getContacts());
				intent.putExtra("fid", nb.getFid()+"");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public List<ImageBean> getListBanner() {
		return listBanner;
	}
	public void setListBanner(List<ImageBean> listBanner) {
		this.listBanner = listBanner;
	}
	
	private void showImg(List<ImageBean> list,ViewPager vp,LinearLayout lLayoutPoint,TextView title){
		// Each call starts a fresh page list, with one full-size FIT_XY image page per banner
		// entry. For example, three entries give three pages and three dots.
		pageViews = new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			final ImageBean ib = list.get(i);
			LinearLayout layout = new LinearLayout(mContext);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			bitmapUtils.display(imageView, ib.getA_Img());
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An A_JumpUrl of "0" leaves the tap with no effect. Any other value opens a
					// web view titled with the entry's description, at an address carrying the
					// entry's id and this adapter's acyType.
					if(!ib.getA_JumpUrl().equals("0")){
						BaseUtils.gotoWebView(mContext,"http://203.0.113.10/index.php/Home/Index/information/aid/"+ib.getA_Id()+"/cid/"+mAcyType,ib.getA_Describe());
					}
				}
			});
			layout.addView(imageView, ltp);
			pageViews.add(layout);
		}
		
		// The same dot container is refilled on every bind of row 0, so the old dots are cleared
		// first.
		lLayoutPoint.removeAllViews();
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(mContext);
			// These 20×20 params are replaced by the 15×15 weighted params passed to addView
			// below, and those are the ones that apply.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews[i] = imageView;
			// The first dot starts selected and the title shows the first entry's description,
			// matching the pager's initial page. With an empty list neither happens.
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.ic_point_selected);
				title.setText(list.get(i).getA_Describe());
			} else {
				imageViews[i].setBackgroundResource(R.drawable.ic_point);
			}
			LinearLayout linerLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams linerLayoutParames = new LinearLayout.LayoutParams(15, 15, 1.0f);
			linerLayout.setPadding(10, 0, 10, 0);
			linerLayout.addView(imageViews[i], linerLayoutParames);
			lLayoutPoint.addView(linerLayout);
		}
	
		vp.setAdapter(new ViewPagerAdapter(pageViews));
		vp.setOnPageChangeListener(new GuidePageChangeListener(title));
	}
	
	private void startPlay() {
		// Shutting down the previous executor stops its periodic task, so repeated binds of row 0
		// keep one timer running. The new timer ticks first after 1 second, then every 3 seconds.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 3, TimeUnit.SECONDS);
	}
	
	// 停止banner轮播
	private void stopPlay() {
		// shutdown keeps the periodic slide task from running again. This is reached only through
		// the detach listener, after startPlay has created the executor.
		scheduledExecutorService.shutdown();
	}
	
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			// Runs on the executor thread. With three banners currentItem goes 0→1→2→0. With an
			// empty banner list the % throws ArithmeticException, and the periodic task runs no
			// more.
			currentItem = (currentItem + 1) % getListBanner().size();
			// Posts an empty message. The handler reads currentItem itself when it runs.
			handler.obtainMessage().sendToTarget();
		}
	}
	
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private TextView mTextBanTitle;
		/**
		 * Shadows the adapter's static isAutoPlay. This copy tracks only the scroll states this
		 * listener sees.
		 */
		boolean isAutoPlay = false;
		public GuidePageChangeListener(TextView textBanTitle) {
			this.mTextBanTitle = textBanTitle;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// States 1 and 2 are ViewPager's SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING: a
			// drag clears the flag and settling sets it. A drag that settles onto the last page
			// leaves it true, so no jump happens. A drag that goes straight to idle on the last
			// page leaves it false, and the pager jumps back to page 0.
			switch (state) {
				case 1:
					isAutoPlay = false;
					break;
				case 2:
					isAutoPlay = true;
					break;
				case ViewPager.SCROLL_STATE_IDLE:
					// wrap around to the first page when a manual swipe ends on the last one
					if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
						viewPager.setCurrentItem(0);
					}
					break;
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}
		
		
		@Override
		public void onPageSelected(int position) {
			// Position must index the current banner list. For example, with three dots and
			// position 1, dot 1 turns selected and dots 0 and 2 turn plain.
			mTextBanTitle.setText(getListBanner().get(position).getA_Describe());
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.ic_point_selected);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.ic_point);
				}
			}
		}
	}
	
	class ViewHolder{
		LinearLayout lLayoutTop;
		ViewPager viewPagerBanner;
		TextView textBannerTitle;
		LinearLayout lLayoutBannerPoint;
		RelativeLayout rLayoutItem;
		ImageView imageIcon;
		TextView textTitle;
		TextView textContent;
		TextView textLook;
		TextView textCompany;
		TextView textDate;
	}
}
