/*
 * Shows the user center's message list inside the dialog's content container and lets the user
 * open a message or go back. initView inflates the layout once, binds a ListView to a
 * MessageAdapter over a shared list and adds a fixed footer. initPresenter then asks
 * QueryPresenter for the current user's items. onPresentSuccess replaces the shared list's
 * contents and refreshes the adapter. Item clicks pass the entity's status and id to the dialog,
 * and the back control returns to the "mine" screen.
 */
package com.obmetro.sdk.view.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmetro.sdk.dialog.OkUserCenterDialog;
import com.obmetro.sdk.entity.GiftInfoEntity;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseCouponList;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.QueryPresenter;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.DimenUtils;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCenterMessageListLayout extends BaseLayout{

    private View mLayoutView;
    private int mLayoutId;
    private View mTitleBackView;
    private int mTitleBackId;
    private ListView mMessageListView;
    private TextView mFootView;
    private int mMessageListId;
    /**
     * Created once and kept across calls, but attached to this layout again on every initPresenter
     * call.
     */
    private QueryPresenter okMessagePresent;
    /**
     * The same instance is handed to MessageAdapter, so clearing and refilling it here and then
     * calling notifyDataSetChanged is what updates the rows.
     */
    private List<GiftInfoEntity> messageEntityList;
    private MessageAdapter messageAdapter;
    OkUserCenterDialog okUserCenterDialog;

    public UserCenterMessageListLayout(OkUserCenterDialog okUserCenterDialog, Activity ctx) {
        super(ctx);
        this.okUserCenterDialog = okUserCenterDialog;
    }

    @Override
    protected void initPresenter() {
        if(null == okMessagePresent){
            okMessagePresent = new QueryPresenter(mCtx);
        }
        okMessagePresent.attachView(this);

        String uid = DataCacheHandler.getUserId();
        // Results come back through onPresentSuccess or onPresentError; this layout only handles
        // task 6001 on the error side.
        okMessagePresent.listOrders(uid);
    }

    @Override
    protected void initView() {
        OkLogger.d("message list Layout begin");
        // A zero id means the name has not been resolved yet, so the lookup runs only on the first
        // initView.
        if(0 == mLayoutId){
            OkLogger.d("message list called");
            mLayoutId = ResourceUtil.getLayoutId(mCtx,
                    "ok_user_center_message_list_layout");
        }

        // Inflated once and reused, so the view tree and the footer added below survive later
        // initView calls.
        if(null == mLayoutView){
            mLayoutView = LayoutInflater.from(mCtx).inflate(mLayoutId, null);
        }

        // This must come before the findViewById calls below, because they search the dialog
        // rather than mLayoutView and only find views once the layout is attached.
        okUserCenterDialog.setViewContainerContent(mLayoutView);

        if(0 == mTitleBackId){
            mTitleBackId = ResourceUtil.getId(mCtx,
                    "user_center_news_list_back");
        }

        mTitleBackView = okUserCenterDialog.findViewById(mTitleBackId);
        mTitleBackView.setOnClickListener(this);

        if(0 == mMessageListId){
            mMessageListId = ResourceUtil.getId(mCtx,
                    "user_center_news_list_view");
        }

        // A fresh list and adapter are built on every initView; onPresentSuccess fills this new
        // list.
        messageEntityList = new ArrayList<>();
        mMessageListView = okUserCenterDialog.findViewById(mMessageListId);

        //设置adapter
        messageAdapter = new MessageAdapter(mCtx,messageEntityList);
        mMessageListView.setAdapter(messageAdapter);

        // The guard keeps the footer from being added twice to the reused ListView; passing false
        // for selectable means taps on it never reach onItemClick.
        if(null == mFootView){
            mFootView = new TextView(mCtx);
            mFootView.setText("-没有更多内容-");
            mFootView.setTextColor(Color.GRAY);
            mFootView.setGravity(Gravity.CENTER);
            //设置高度
            mFootView.setHeight(DimenUtils.dp2px(mCtx,38));
            mMessageListView.addFooterView(mFootView,null,false);
        }

        mMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from parent.getAdapter(), which wraps MessageAdapter once a footer is
                // added, so the position counts footer rows correctly.
                GiftInfoEntity entity = (GiftInfoEntity) parent.getAdapter().getItem(position);
                okUserCenterDialog.showMessageDetail(entity.getStatus(), entity.getId());
            }
        });
    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    public void onBack(){
        if(null != okUserCenterDialog){
            okUserCenterDialog.showMine();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == mTitleBackView){
            okUserCenterDialog.showMine();
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase data) {
        // The cast assumes every successful task here returns a ResponseCouponList; clear runs
        // before addAll so a reload replaces rows instead of appending.
        ResponseCouponList rscl = (ResponseCouponList) data;
        messageEntityList.clear();
        messageEntityList.addAll(rscl.getItems());
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        // Only task 6001 shows its error code and message; every other task id fails silently.
        switch (taskId){
            case QueryPresenter.TASK_LIST:
                ToastUtil.show(mCtx,
                        error.getCode() + " : " + error.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadingDialogCancel() {

    }

    static class MessageAdapter extends BaseAdapter {

        private Context context;
        /**
         * Holds the caller's list by reference, so changes made by the layout show up after
         * notifyDataSetChanged.
         */
        private List<GiftInfoEntity> messageList;

        public MessageAdapter(Context ctx,List<GiftInfoEntity> list){
            this.context = ctx;
            this.messageList = list;
        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows instead of throwing.
            return null == messageList ? 0:messageList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Recycling: a new row is inflated and given a ViewHolder only when no old view is
            // supplied; otherwise the holder is read back from the tag.
            if (null == convertView) {
                int layoutId = ResourceUtil.getLayoutId(context,"ok_user_center_message_list_item");
                convertView = LayoutInflater.from(context).inflate(layoutId, null);
                holder = new ViewHolder(context,convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //给View填充数据
            GiftInfoEntity entity = messageList.get(position);
            holder.title.setText(entity.getTitle());
            long longtime = entity.getExpireTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // getExpireTime is treated as seconds and multiplied by 1000 in long arithmetic, so
            // 86400 becomes 86400000 ms; the format uses the device's default time zone.
            holder.date.setText(dateFormat.format(new Date(longtime*1000)));
            holder.digest.setText(entity.getContent());

            //根据消息类型设置消息前的图片
            //1-已读,0-未读(默认)
            if(entity.getLevel() == 1){
                //字体变灰
                holder.title.setTextColor(Color.GRAY);
                // Every branch sets all three colours and the icon visibility, because a recycled
                // row would otherwise keep the look of the message it showed before.
                holder.date.setTextColor(Color.GRAY);
                holder.digest.setTextColor(Color.GRAY);
                // Status 1 shows the gift icon in its greyed-out form for read messages; any other
                // status hides the icon.
                if(entity.getStatus() == 1){
                    //设置可见性
                    holder.giftIv.setVisibility(View.VISIBLE);
                    holder.giftIv.setImageResource(ResourceUtil.getDrawableId(context,"ok_user_center_gift_off"));
                }else{
                    //普通已读消息
                    holder.giftIv.setVisibility(View.GONE);
                }
            }else{
                //说明为未读消息
                holder.title.setTextColor(Color.BLACK);
                // 0xff545454 is an opaque ARGB dark grey for the date and digest of unread rows.
                holder.date.setTextColor(0xff545454);
                holder.digest.setTextColor(0xff545454);
                // The unread branch uses the "on" gift drawable for status 1 instead of the "off"
                // one.
                if(entity.getStatus() == 1){
                    //设置可见性
                    holder.giftIv.setVisibility(View.VISIBLE);
                    holder.giftIv.setImageResource(ResourceUtil.getDrawableId(context,"ok_user_center_gift_on"));
                }else{
                    //普通未读消息
                    holder.giftIv.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the row's child views so getView does not search the row on each rebind; the ids are
     * resolved by name each time a holder is built.
     */
    static class ViewHolder{

        public View layoutView;
        public TextView title;
        public TextView date;
        public TextView digest;
        public ImageView giftIv;

        public ViewHolder(Context context, View itemLayoutView) {
            layoutView = itemLayoutView;
            int titleId = ResourceUtil.getId(context, "message_list_item_title");
            int dateId = ResourceUtil.getId(context,
                    "message_list_item_title_time");
            int digestId = ResourceUtil.getId(context, "message_list_item_content");
            int giftIvId = ResourceUtil.getId(context, "message_item_gift_icon");

            title = itemLayoutView.findViewById(titleId);
            date = itemLayoutView.findViewById(dateId);
            digest = itemLayoutView.findViewById(digestId);
            giftIv = itemLayoutView.findViewById(giftIvId);
        }
    }

}
