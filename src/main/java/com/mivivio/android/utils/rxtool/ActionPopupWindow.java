/*
 * Shows a list of ActionItem entries in a popup placed just below an anchor view and reports which
 * entry the user tapped. addAction collects entries and only marks the list stale. showBelowAnchor
 * rebuilds the adapter when the list is stale, sizes the popup to run from the anchor's bottom
 * edge downward, and shows it at the anchor's screen position. A tap first closes the popup and
 * then passes the chosen item and its index to the ItemClickListener, if one is set.
 */
package com.mivivio.android.utils.rxtool;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ActionItem;

import java.util.ArrayList;

/**
 * ActionPopupWindow
 */
public class ActionPopupWindow extends PopupWindow {

    /**
     * addAction sets this and initAdapter clears it. While it is false, showBelowAnchor keeps the
     * current adapter, so a popup that never had an item added never gets an adapter.
     */
    private boolean needRefresh;
    protected final int defaultOffset = 10;
    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's x and y on screen.
     */
    private final int[] location = new int[2];
    private Rect anchorRect = new Rect();
    /**
     * Passed straight to showAtLocation, so the x and y used there are counted from the screen's
     * top-left corner.
     */
    private int gravity = 0;//Gravity.NO_GRAVITY
    private ItemClickListener itemClickListener;
    private DismissListener dismissListener;
    private ArrayList<ActionItem> actionItems = new ArrayList<>();

    private Context context;
    private int screenWidth;
    private int screenHeight;

    private ListView titleList;
    /**
     * Zero means unset. getView then swaps in white and stores it here, so a color value of
     * exactly 0 cannot be chosen through setTextColor.
     */
    private int textColor = 0;

    /**
     * The popup takes focus and closes on touches outside it. The inflated layout must contain a
     * ListView with id title_list, which initListView looks up at once.
     */
    public ActionPopupWindow(Context context, int width, int height, int layoutId) {
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        screenWidth = DisplayTool.getScreenWidth(this.context);
        screenHeight = DisplayTool.getScreenHeight(this.context);
        setWidth(width);//设置弹窗宽
        setHeight(height);//设置弹窗高
        setBackgroundDrawable(new BitmapDrawable());
        View contentView = LayoutInflater.from(this.context).inflate(layoutId, null);
        setContentView(contentView);
        initListView();
    }

    private void initListView() {
        titleList = (ListView) getContentView().findViewById(R.id.title_list);
        titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed. position indexes actionItems directly, the same list the adapter reads
                // in the same order.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(actionItems.get(position), position);
                }
            }
        });
    }

    private void initAdapter() {
        // Cleared before the new adapter is built, so any later addAction call marks it stale
        // again.
        needRefresh = false;
        titleList.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return actionItems.size();
            }

            @Override
            public Object getItem(int position) {
                return actionItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The ListView may hand back an old row to reuse. Every property below is set on
                // each call, so a reused row carries nothing over from its previous item.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_popup, null);
                }
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_itpop);
                ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_itpop);
                if (textColor == 0) {
                    textColor = context.getResources().getColor(android.R.color.white);
                }
                tvName.setTextColor(textColor);
                tvName.setTextSize(14);
                tvName.setGravity(Gravity.CENTER);
                tvName.setPadding(0, 10, 0, 10);
                tvName.setSingleLine(true);
                final ActionItem item = actionItems.get(position);
                tvName.setText(item.mTitle);
                // A resource id of 0 means no icon. The icon view is then taken out of the layout
                // rather than left blank.
                if (item.mResourcesId == 0) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(item.mResourcesId);
                }
                return convertView;
            }
        });
    }

    public interface ItemClickListener {
        void onItemSelected(ActionItem item, int index);
    }

    public interface DismissListener {
        void onDismiss();
    }


    /**
     * 文字默认颜色
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 显示Popup
     *
     * @param anchor 锚点View
     */
    public void showBelowAnchor(final View anchor, int offSet) {
        // Screen coordinates are read on every show, because the anchor may have moved since the
        // last one.
        anchor.getLocationOnScreen(location);//获取锚点坐标
        anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        if (needRefresh) {
            initAdapter();
        }
        // Height is the value from com.jess.arms.c.d.b(context) minus the anchor's bottom edge.
        // For example, 1920 with an anchor at y 200 and height 100 gives 1920 - 300 = 1620. offSet
        // is not subtracted here.
        setHeight((int) (com.jess.arms.c.d.b(context) - (location[1] + anchor.getHeight())));//设置弹窗高

        //PopupWindow显示在指定View的下方
        showAtLocation(anchor, gravity, location[0], anchorRect.bottom + offSet);//设置弹窗在View的下方 根据 左上角坐标点 设置坐标
    }

    /**
     * 添加 ActionItem
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            actionItems.add(action);
            needRefresh = true;
        }
    }

    /**
     * 设置监听事件
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获取ActionItem
     */
    public ActionItem getAction(int position) {
        // Out-of-range indexes return null instead of throwing.
        if (position < 0 || position >= actionItems.size()) return null;
        return actionItems.get(position);
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }
}
