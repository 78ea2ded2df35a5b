/*
 * Shows the list of received messages and lets the user delete one after confirming. initData asks
 * the presenter to load with the key "UserMessageIndex" and "2". The reply comes back through
 * showEntity under the same key, is parsed into systemEntry, and refreshList copies it into items
 * and then either creates the adapters or notifies them. A delete sends "UseMessageMsgDelete" and
 * removes the row locally. When that key comes back, a RefreshEvent4 tagged "InforReceiveFragment"
 * is sent. commentStatus reloads on every RefreshEvent4 whose tag differs, so this fragment skips
 * its own event and reacts to the send list's.
 */
package com.mivivio.android.mvp.ui.fragment.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.mivivio.android.R;
import com.mivivio.android.di.component.FragmentComponent;
import com.mivivio.android.di.module.InformationModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.InforSystemEntry;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class InforReceiveFragment extends MvpBaseFragment<InformationPresenter> implements SettingsView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Shared with listAdapter; refreshList changes its contents in place and never replaces it, so
     * the adapter keeps seeing the same list.
     */
    List<InforSystemEntry.ListBean> items = new ArrayList<>();


    /**
     * Built from the RecyclerView, listAdapter and emptyView. This is the adapter actually set on
     * the RecyclerView, and the one notified after every change.
     */
    private com.telrera.recyclerview.f.a_2 adapter;
    private c listAdapter;
    private View emptyView;//空视图
    /**
     * The last parsed response; it keeps its previous value when parsing throws.
     */
    InforSystemEntry systemEntry;


    /**
     * 添加列表数据
     */
    private void refreshList() {
        // When the entry or its list is null, the old rows stay, but the adapter is still created
        // or notified below.
        if (systemEntry != null && systemEntry.getList() != null) {
            items.clear();
            items.addAll(systemEntry.getList());
        }
        // The first call builds both adapters and sets up the RecyclerView; later calls only
        // notify. mRecyclerView must be bound and emptyView inflated before the first call.
        if (listAdapter == null) {
            listAdapter = new c<InforSystemEntry.ListBean>(R.layout.layout_receive_list_item, items) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull final InforSystemEntry.ListBean entityBean, int itemPosition) {
                    GlideArms
                            .with(getActivity())
                            .load(entityBean.getUserFace())
                            .into((ImageView) viewHolder.a(R.id.iv_head));

                    // Both message parts are joined into one argument; for example, "Hi" and "
                    // there" give "Hi there".
                    String content = getResources().getString(R.string.str_infor_send_content, entityBean.getFirstUserName(), entityBean.getFirstMsg()+entityBean.getSecondMsg());
                    TextView textView = (TextView) viewHolder.a(R.id.tv_content);
                    SpannableString spannableString = MoonUtil.replaceEmoticons(getActivity(), content, 0.45f, 0);
                    // The colour span covers the first getFirstUserName().length() characters; for
                    // a 4-character name, characters 0 to 3 take the accent colour. It lines up
                    // with the name only when the formatted text starts with it.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                            0, entityBean.getFirstUserName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);

                    // The creation time is formatted before it is passed in under tv_time.
                    viewHolder.a(R.id.tv_time, DateTool.formatDateTime(entityBean.getCreatetime()));

                    viewHolder.a(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConfirmDialog.newInstance("确定删除该消息？").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.deleteMessage("UseMessageMsgDelete", entityBean.getID());
                                    // The row is removed before any server reply, and the bean
                                    // captured for this row is what gets removed from items.
                                    items.remove(entityBean);
                                    adapter.notifyDataSetChanged();
                                }
                            }).show(getChildFragmentManager());
                        }
                    });
                }
            };

            // Must be created after listAdapter, which it wraps.
            adapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, listAdapter, emptyView, null);

            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated here, before initData starts the load, so it already exists when refreshList
        // builds the wrapper.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return inflater.inflate(R.layout.fragment_infor_receive_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // "2" is passed to the presenter as it stands.
        presenter.loadMessages("UserMessageIndex","2");
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        FragmentComponent.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String workerStation, BaseEntity entity) {
        // getInfo() is turned back into JSON so it can be parsed into the type this key needs.
        String data = new Gson().toJson(entity.getInfo());
        // The key is the one the request was made with; any other key is ignored.
        switch (workerStation) {
            case "UserMessageIndex":
                // A parse failure is printed, systemEntry keeps its previous value, and
                // refreshList still runs.
                try {
                    systemEntry = new Gson().fromJson(data, InforSystemEntry.class);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                refreshList();
                break;
            case "UseMessageMsgDelete":
                // tell the other message lists that a message was deleted here
                AppEvents.RefreshEvent4 event4 = new AppEvents.RefreshEvent4();
                // The tag names the sender, so commentStatus can ignore this fragment's own event.
                event4.tag = "InforReceiveFragment";
                com.elbbbird.android.socialsdk.a.a_2.a().a(event4);
                break;
            default:
                break;

        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * An Otto subscriber that receives every RefreshEvent4. A tag of "InforSendFragment" triggers
     * a reload; "InforReceiveFragment" does not.
     */
    @Subscribe
    public void commentStatus(AppEvents.RefreshEvent4 msg) {
        if(!"InforReceiveFragment".equals(msg.tag)){
            presenter.loadMessages("UserMessageIndex","2");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }
}
