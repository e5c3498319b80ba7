/*
 * Binds ComDetBean items into the news list row layout, always hiding the row's banner header.
 * Each row fills its texts and image, and a click on its content opens ChildDetailActivity with
 * URLs and details built from that item and mAcyType. The class also holds a banner slideshow.
 * showImg builds one page and one dot per ImageBean, GuidePageChangeListener keeps the title and
 * dots in step with the shown page, and SlideShowTask with handler advances currentItem from a
 * timer thread. The pieces share imageViews, pageViews, listBanner and currentItem, so showImg has
 * to run before page changes can index imageViews.
 */
package com.lantavik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lantavik.activity.ChildDetailActivity;
import com.lantavik.activity.R;
import com.lantavik.bean.ComDetBean;
import com.lantavik.bean.ImageBean;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ComDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<ComDetBean> mList;
	private RelativeLayout relativeLayout;
	private BitmapUtils bitmapUtils;
	private String mAcyType;
	private SharedPreferences sp_user;
	/**
	 * onPageSelected and SlideShowTask read this list, not the list passed to showImg, so both
	 * must hold the same images for the titles and the modulo to line up.
	 */
	private List<ImageBean> listBanner = new ArrayList<ImageBean>();  //资讯轮播 数据
	private ViewPager viewPager;
	private ImageView imageView; //广告的点
	private ImageView[] imageViews;
	private List<View> pageViews; //内容
	private static boolean isAutoPlay = true;  //广告是否自动播放
	private ScheduledExecutorService scheduledExecutorService; //广告自动 播放
	/**
	 * Written by SlideShowTask on the timer thread and read by handler on the looper thread.
	 */
	private int currentItem = 0;  // 当前的页面
	
	public ComDetailAdapter(Context context, 
							List<ComDetBean> list, 
							String acyType) {
		
		mContext = context;
		mList = list;
		// Used only as the receiver for View.inflate when building rows.
		relativeLayout = new RelativeLayout(context);
		bitmapUtils = new BitmapUtils(context);
		mAcyType = acyType;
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
		
		// A recycled row already carries its ViewHolder as a tag, so the findViewById lookups run
		// only once per row view.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			convertView = relativeLayout.inflate(mContext, 
							R.layout.news_lv_item_layout, null);
			
			viewHolder.lLayoutTop = (LinearLayout) convertView
										.findViewById(R.id.llayout_news_li_top_id);
			viewHolder.viewPagerBanner = (ViewPager) convertView
										.findViewById(R.id.viewpager_news_li_banner_id);
			viewHolder.textBannerTitle = (TextView) convertView
			  							.findViewById(R.id.txtv_news_li_title_id);
			viewHolder.lLayoutBannerPoint = (LinearLayout) convertView
										.findViewById(R.id.layout_news_li_point_id);
			viewHolder.rLayoutItem = (RelativeLayout) convertView
			                    		.findViewById(R.id.rlayout_news_li_item_id);
			viewHolder.imageIcon = (ImageView) convertView
									.findViewById(R.id.imgv_msg_item_img_id);
			viewHolder.textTitle = (TextView) convertView
									.findViewById(R.id.txtv_msg_item_title_id);
			viewHolder.textContent = (TextView) convertView
									.findViewById(R.id.txtv_msg_item_content_id);
			viewHolder.textCompany = (TextView) convertView
									.findViewById(R.id.txtv_msg_item_company_id);
			viewHolder.textLook = (TextView) convertView
									.findViewById(R.id.txtv_msg_item_look_id);
			viewHolder.textDate = (TextView) convertView
									.findViewById(R.id.txtv_msg_item_date_id);
			viewHolder.all = (LinearLayout) convertView
									.findViewById(R.id.llayout_msg_item_content_id);

			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so that the click listener below can capture the item bound at this position.
		final ComDetBean nb = mList.get(position);
	
		// Rows from this adapter never show the banner header, even though the layout includes
		// one.
		viewHolder.lLayoutTop.setVisibility(View.GONE);
		bitmapUtils.display(viewHolder.imageIcon, nb.getM_Img());
		viewHolder.textTitle.setText(nb.getM_Title());
		viewHolder.textContent.setText(nb.getM_Abstract());
		viewHolder.textCompany.setText(nb.getM_Fname());
		viewHolder.textLook.setText("浏览:"+nb.getM_Count());
		if (!TextUtils.isEmpty(nb.getM_CreateAt())) {
			// The creation time is parsed into a Date and then formatted for display by DateUtils.
			viewHolder.textDate.setText(DateUtils.getShowTime((DateUtils.getDate(nb.getM_CreateAt()))));
		}
		// The listener is set again on every bind so that a recycled row opens its current item,
		// not the one it showed earlier.
		viewHolder.all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChildDetailActivity.class);
				// For example, info id 42 and mAcyType "3" give a URL ending in
				// "/content/id/42/model/3".
				intent.putExtra("url", "http://203.0.113.10/index.php/Home/Index/content/id/"+nb.getM_InfoId()+"/model/"+mAcyType);
				intent.putExtra("lookurl", "http://203.0.113.10/index.php/Home/Index/survey/sid/"+ nb.getM_InfoId()+ "/token/");
				intent.putExtra("title",nb.getM_Fname());
				// The fid and the type are turned into Strings with + "" before they are put in
				// the intent.
				intent.putExtra("fid", nb.getM_Fid()+"");
				intent.putExtra("tel",nb.getM_Tel());
				intent.putExtra("focus",nb.getFocus());
				intent.putExtra("contacts",nb.getM_userName());
				intent.putExtra("type",nb.getM_Type()+"");
				mContext.startActivity(intent);
			}
		});
		viewHolder.rLayoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("-----------------------------");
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

	/**
	 * 通过String的字符串加载图片
	 */
	private void showImg(List<ImageBean> list, ViewPager vp, LinearLayout lLayoutPoint, final TextView title) {
		ViewPager viewPager = vp;
		LinearLayout viewGroupPoint = lLayoutPoint;
		final TextView textAdTitle = title;
		// Rebuilt on every call, so the pager only ever holds pages for the latest list.
		pageViews = new ArrayList<View>();
		// 点击进入详细的页面
		for (int i= 0; i < list.size(); i++) {
			final ImageBean ib = list.get(i);
			// Each image is wrapped in a LinearLayout and sized to fill the whole page.
			LinearLayout layout = new LinearLayout(mContext);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			bitmapUtils.display(imageView, ib.getA_Img());
			
			
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tapped ad's id and mAcyType form the information URL, and its
					// description is passed along with it.
					BaseUtils.gotoWebView(mContext, 
							"http://203.0.113.10/index.php/Home/Index/information/aid/"
							+ib.getA_Id()
							+"/cid/"+mAcyType
							, ib.getA_Describe());
				}
			});
			layout.addView(imageView, ltp);
			pageViews.add(layout);
		}
		// Clears the old dots so that a repeated call does not add a second row of them.
		viewGroupPoint.removeAllViews();
		// Each dot's index equals its page's position, which onPageSelected relies on when it
		// picks a dot by page index.
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews[i] = imageView;
			// Page 0 is shown first, so its dot starts selected and its description starts as the
			// title.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.ic_point_selected);
				textAdTitle.setText(list.get(i).getA_Describe());
			} else {
				imageViews[i].setBackgroundResource(R.drawable.ic_point);
			}
			LinearLayout linerLayout = new LinearLayout(mContext);
			// Passing these 15 by 15 weighted params to addView replaces the 20 by 20 params set
			// on the dot above.
			LinearLayout.LayoutParams linerLayoutParames = new LinearLayout.LayoutParams(15, 15, 1.0f);
			linerLayout.setPadding(10, 0, 10, 0);
			linerLayout.addView(imageViews[i], linerLayoutParames);
			viewGroupPoint.addView(linerLayout);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(textAdTitle));
	}
	
	
	/**
	 * 广告切换的 监听事件 
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Shadows the static isAutoPlay. It is true once the pager has settled to a page and false
		 * while a drag has not led to a page change.
		 */
		boolean isAutoPlay = false;
		private TextView mTextBanTitle;
		
		public GuidePageChangeListener(TextView textBanTitle) {
			mTextBanTitle = textBanTitle;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// These cases match ViewPager's scroll states: 1 is dragging, 2 is settling and 0 is
			// idle.
			switch (arg0) {
			case 1:// 手势滑动中
				isAutoPlay = false;
				break;
			case 2:// 界面切换中
				isAutoPlay = true;
				break;
			case 0:// 滑动结束，即切换完毕或者加载完毕
				// 当前为最后一张，此时从右向左滑，则切换到第一张
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !this.isAutoPlay) {
					// For example, with 4 pages shown at index 3, a drag past the end goes from
					// state 1 to state 0 with no settling, so isAutoPlay is still false and the
					// pager wraps to page 0.
					viewPager.setCurrentItem(0);
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Assumes the listBanner position matches the page position, because both come from
			// the same list in the same order.
			mTextBanTitle.setText(getListBanner().get(arg0).getA_Describe());
			// Marks the dot for the shown page as selected and resets every other dot to the plain
			// point.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.ic_point_selected);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.ic_point);
				}

			}
		}

	}
	
	/** 
	 * 换行切换任务 
	 */
	private class SlideShowTask implements Runnable
	{
	    @Override
	    public void run()
	    {
			// With 3 banners currentItem goes 0, 1, 2, 0; an empty banner list makes the modulo
			// throw.
			currentItem = (currentItem + 1) % getListBanner().size();
	        // This runs on the executor thread, so the page change is sent through handler instead
	        // of touching the ViewPager here.
	        handler.obtainMessage().sendToTarget();
	    }
	}
	
	/** 
	 * 换行切换 
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};


	/**
	 * viewHolder
	 *
	 */
	class ViewHolder {
		LinearLayout all;
		ViewPager viewPagerBanner; // 轮播图
		LinearLayout lLayoutBannerPoint;
		TextView textBannerTitle;  //轮播标题
		RelativeLayout rLayoutItem; //itme 整体
		LinearLayout lLayoutTop;  //itme 头部（包括轮播）
		ImageView imageIcon; // 图像
		TextView	textTitle, // 标题
					textContent, //内容
					textCompany, // 公司
					textLook, //浏览
					textDate;  //时间
	}
	
	
	private void startPlay()
    {
        // Each call creates a new single-thread executor; the first step runs after 1 second and
        // then every 3 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 3, TimeUnit.SECONDS);
    }
     
    private void stopPlay()
    {
        // Calling this before startPlay finds a null executor; shutdown stops future steps but
        // lets a step already running finish.
        scheduledExecutorService.shutdown();
    }
}
