/*
 * Shows the push connection state and lets the user retry the connection or open the keep-alive
 * settings screen. The screen registers with EventBus when its variables are set up, then asks the
 * tag helper for the current tags. Results arrive later as MessageEvent<Boolean> events that both
 * subscriber methods receive, and each method acts only on its own action. A reconnect click shows
 * a progress dialog and calls PushHelper.setTags; the matching completion event closes the dialog
 * and updates the state text. onDestroy unregisters, so no events reach the finished activity.
 */
package com.velvefen.focus.ui.pushSetting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.velvefen.focus.R;
import com.velvefen.focus.application.VelvefenApplication;
import com.velvefen.focus.base.BaseActivityNoP;
import com.velvefen.focus.databinding.PushSettingActivityBinding;
import com.velvefen.focus.global.EventAction;
import com.velvefen.focus.model.MessageEvent;
import com.velvefen.focus.push.PushHelper;
import com.velvefen.focus.push.jpush.TagAliasOperatorHelper;
import com.velvefen.focus.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSettingActivity extends BaseActivityNoP<PushSettingActivityBinding> implements View.OnClickListener {
    private ProgressDialog progressDialog;

    @Override
    protected PushSettingActivityBinding getViewBinding() {
        return PushSettingActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("推送设置");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.btnReconnect.setOnClickListener(this);
        binding.btnIntoSetting.setOnClickListener(this);
        binding.btnUploadLogs.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Paired with unregister in onDestroy; without this call neither subscriber method would
        // receive events.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void fetchData() {
        getAllTags();
    }

    private void getAllTags() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Builds a tag request with action 5 and no alias, and passes it with sequence 100 to the
        // helper singleton, using the application context rather than this activity.
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(VelvefenApplication.Companion.getInstance(), 100, tagAliasBean);
    }

    /**
     * Both subscribers take the same event type, so EventBus delivers every MessageEvent<Boolean>
     * to each of them; the action check limits this one to SET_PUSH_STATE. ThreadMode.MAIN lets it
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushState(MessageEvent<Boolean> event) {
        if (event.getAction().equals(EventAction.SET_PUSH_STATE)) {
            if (event.getValue()) {
                binding.tvConnectionState.setText("连接成功");
                binding.tvConnectionState.setTextColor(getResources().getColor(R.color.green_text));
                binding.btnReconnect.setVisibility(View.GONE);
            } else {
                binding.tvConnectionState.setText("连接失败");
                binding.tvConnectionState.setTextColor(getResources().getColor(R.color.red_text));
                binding.btnReconnect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectComplete(MessageEvent<Boolean> event) {
        if (event.getAction().equals(EventAction.PUSH_RECONNECT_COMPLETE)) {
            // The dialog is dismissed only if it is showing, so a completion event that arrives
            // with no pending reconnect leaves it alone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (event.getValue()) {
                binding.tvConnectionState.setText("连接成功");
                binding.tvConnectionState.setTextColor(getResources().getColor(R.color.green_text));
                binding.btnReconnect.setVisibility(View.GONE);
            } else {
                // Unlike a failed state event, a failed reconnect also shows a toast.
                CommonUtils.toast("重连失败");
                binding.tvConnectionState.setText("连接失败");
                binding.tvConnectionState.setTextColor(getResources().getColor(R.color.red_text));
                binding.btnReconnect.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_into_setting) {
            startActivity(new Intent(this, KeepAliveSettingActivity.class));
        } else if (id == R.id.btn_reconnect) {
            // The reconnect goes ahead only when JPushInterface reports a connection; otherwise a
            // toast is shown and no progress dialog appears.
            if (!JPushInterface.getConnectionState(getApplicationContext())) {
                CommonUtils.toast("当前连接状态异常");
                return;
            }
            progressDialog.setMessage("重连中……");
            progressDialog.show();
            PushHelper.INSTANCE.setTags();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
