/*
 * Feeds a news list whose first row also holds an auto-scrolling image banner. getView binds each
 * NewsBean to a recycled or newly inflated row. For position 0 only, it rebuilds the banner pages
 * and dots from listBanner through showImg, restarts the timer and records that row's ViewPager in
 * viewPager. The timer runs SlideShowTask on its own thread, which advances the shared currentItem
 * and posts to handler so the page change happens on the handler's thread, and
 * GuidePageChangeListener keeps title and dots in step. The banner is built from whatever
 * listBanner holds when row 0 is bound, so setListBanner must come before that bind.
 */
package com.lantavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class NewsAdapter extends BaseAdapter {

    private List<NewsBean> mList;
    private RelativeLayout relativeLayout;
    /**
     * Starts empty, so a row 0 bound before setListBanner gets no banner pages.
     */
    private List<ImageBean> listBanner = new ArrayList<ImageBean>();// banner列表
    private BitmapUtils bitmapUtils;
    private Context mContext;
    private ViewPager viewPager;
    private List<View> pageViews;
    /**
     * Rebuilt by each showImg call and read by onPageSelected, so its length matches the page
     * count of the latest banner.
     */
    private ImageView[] imageViews; // 小圆点图片的集合
    private ImageView imageView;
    /**
     * Holds the current slideshow timer; startPlay replaces it and stopPlay shuts it down.
     */
    private ScheduledExecutorService scheduledExecutorService;

    // 切换当前显示的图片

    private int currentItem = 0;
    private static boolean isAutoPlay = true;
    /**
     * Appended as the last path segment of both the detail and the banner addresses.
     */
    private String mAcyType;

    public NewsAdapter(Context context, List<NewsBean> list, String AcyType) {
        mContext = context;
        mList = list;
        relativeLayout = new RelativeLayout(context);
        bitmapUtils = new BitmapUtils(context);
        mAcyType = AcyType;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = RelativeLayout.inflate(mContext,
                    R.layout.news_lv_item_layout, null);
            viewHolder.lLayoutTop = (LinearLayout) convertView
                    .findViewById(R.id.llayout_news_li_top_id);
            viewHolder.viewPagerBanner = (ViewPager) convertView
                    .findViewById(R.id.viewpager_news_li_banner_id);// 广告
            // The timer stops when the playing banner leaves the window, as when its screen closes.
            viewHolder.viewPagerBanner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                }

                public void onViewDetachedFromWindow(View v) {
                    // Every inflated row carries a pager, but only the one last stored in
                    // viewPager counts. The hidden pagers of other rows can detach without
                    // stopping the timer.
                    if (v == viewPager) {
                        stopPlay();
                    }
                }
            });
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

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener below can capture this position's bean.
        final NewsBean nb = mList.get(position);

        // Only the first row shows the banner block. Other rows hide it with GONE so it takes no
        // space, which matters because any recycled view may have served as row 0 before.
        if (position == 0) {
            viewHolder.lLayoutTop.setVisibility(View.VISIBLE);
            // 显示banner
            // banner数据集合

            showImg(getListBanner(), viewHolder.viewPagerBanner,
                    viewHolder.lLayoutBannerPoint, viewHolder.textBannerTitle);
            // startPlay runs before viewPager is reassigned. The first tick is one second away,
            // and by then viewPager already points at this row's pager.
            startPlay();
            viewPager = viewHolder.viewPagerBanner;
        } else {
            viewHolder.lLayoutTop.setVisibility(View.GONE);
        }

        bitmapUtils.display(viewHolder.imageIcon, nb.getImg());
        viewHolder.textTitle.setText(nb.getTitle());
        viewHolder.textContent.setText(nb.getAbstract());
        viewHolder.textCompany.setText(nb.getSimpleName());
        viewHolder.textLook.setText("浏览:" + nb.getCount());
        // With an empty value the date view keeps its current text, which on a recycled row is the
        // date of the item it showed before.
        if (!TextUtils.isEmpty(nb.getCreateAt())) {
            viewHolder.textDate.setText(DateUtils.getShowTime(DateUtils
                    .getDate(nb.getCreateAt())));
        }
        // A new listener is set on each bind, so a click uses this position's bean rather than the
        // one the recycled row first showed.
        viewHolder.rLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("NewsAdaper");
                // The address ends in the item id and mAcyType; for example, id 12 with type 3
                // gives a path ending in /content/id/12/model/3.
                String url = "http://203.0.113.1/index.php/Home/Index/content/id/"
                        + nb.getId() + "/model/" + mAcyType;
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", nb.getSimpleName());
                intent.putExtra("tel", nb.getTel());
                intent.putExtra("contacts", nb.getContacts());
                intent.putExtra("fid", nb.getFid() + "");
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

    private void showImg(List<ImageBean> list, ViewPager vp,
                         LinearLayout lLayoutPoint, TextView title) {
        // pageViews is replaced rather than cleared, so the pager adapter built below holds only
        // these pages.
        pageViews = new ArrayList<View>();

        for (int i = 0; i < list.size(); i++) {
            final ImageBean ib = list.get(i);
            LinearLayout layout = new LinearLayout(mContext);
            ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bitmapUtils.display(imageView, ib.getA_Img());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A jump value of "0" makes the click do nothing. Any other value opens the
                    // information page for this banner's id and mAcyType in a web view, titled
                    // with the banner's description.
                    if (!ib.getA_JumpUrl().equals("0")) {

                        String urlBan = "http://203.0.113.1/index.php/Home/Index/information/aid/"
                                + ib.getA_Id() + "/cid/" + mAcyType;
                        BaseUtils.gotoWebView(mContext, urlBan,
                                ib.getA_Describe());
                    }
                }
            });

            layout.addView(imageView, ltp);
            pageViews.add(layout);
        }

        // Old dots are removed first, because the same point container is refilled each time row 0
        // is bound.
        lLayoutPoint.removeAllViews();
        imageViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            // instantiate view
            imageView = new ImageView(mContext);
            // These 20x20 params are replaced when the dot is added with the 15x15 weighted params
            // below. Each dot ends up 15 by 15 pixels inside a wrapper padded 10 pixels on the
            // left and right.
            imageView
                    .setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews[i] = imageView;

            // The first dot starts selected and the title starts at the first banner's
            // description, matching the pager's first page.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_selected);
                title.setText(list.get(i).getA_Describe());
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_bg);
            }
            LinearLayout linerLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams linerLayoutParames = new LinearLayout.LayoutParams(
                    15, 15, 1);
            linerLayout.setPadding(10, 0, 10, 0);

            linerLayout.addView(imageViews[i], linerLayoutParames);
            lLayoutPoint.addView(linerLayout);
        }

        vp.setAdapter(new ViewPagerAdapter(pageViews));
        vp.setOnPageChangeListener(new GuidePageChangeListener(title));

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Shadows the static field of the same name and belongs to each listener. It records
         * whether the latest drag went on to settle.
         */
        boolean isAutoPlay = false;
        private TextView mTextBanTitle;

        public GuidePageChangeListener(TextView textBanTitle) {
            mTextBanTitle = textBanTitle;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 1
                    isAutoPlay = false;
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:// 2
                    isAutoPlay = true;
                    break;

                // A drag that ends without settling, as when the user pulls past the last page,
                // leaves the flag false. Reaching idle on the last page in that state jumps back
                // to page 0.
                case ViewPager.SCROLL_STATE_IDLE:// 0
                    // 当前为最后一张
                    if (viewPager.getCurrentItem() == viewPager.getAdapter()
                            .getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Runs for both timer and manual page changes. currentItem is not updated here, so
            // after a manual swipe the next tick follows the timer's own count. For example, with
            // the timer at 1 and a swipe to 3, the next tick shows page 2.
            mTextBanTitle.setTextColor(Color.WHITE);
            mTextBanTitle.setText(getListBanner().get(index).getA_Describe());
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[index]
                        .setBackgroundResource(R.drawable.point_selected);
                if (index != i) {
                    imageViews[i].setBackgroundResource(R.drawable.point_bg);
                }
            }
        }

    }

    private void startPlay() {
        // 先停止上一次的轮播，避免重复创建定时任务
        if (scheduledExecutorService != null) {
            stopPlay();
        }
        // A new executor is needed each time, because one that has been shut down accepts no new
        // tasks. The first tick comes after one second, then one every three seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 3,
                TimeUnit.SECONDS);
    }

    private void stopPlay() {
        // Shutdown starts no further ticks, though a tick already running may still post its
        // message.
        scheduledExecutorService.shutdown();
    }

    /**
     * Bound to the looper of the thread that constructs the adapter. The page change asked for by
     * the timer thread therefore runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem);
        }
    };

    // 定时任务
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // With three banners, currentItem goes 1, 2, 0, 1 and so on. startPlay does not reset
            // it, so a rebuilt banner continues from the last count.
            currentItem = (currentItem + 1) % getListBanner().size();
            // 发送消息UI更新
            handler.obtainMessage().sendToTarget();
        }
    }

    class ViewHolder {

        ImageView imageIcon;
        LinearLayout lLayoutTop;
        LinearLayout lLayoutBannerPoint;
        RelativeLayout rLayoutItem;
        TextView textTitle;
        TextView textContent;
        TextView textCompany;
        TextView textLook;
        TextView textDate;
        TextView textBannerTitle;
        ViewPager viewPagerBanner;
    }
}
