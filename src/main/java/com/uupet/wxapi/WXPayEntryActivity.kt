/*
 * Handles WeChat's callback intent without showing any UI: the intent goes to the SDK, then the
 * activity finishes. It uses the app id kept in WXEntryActivity, so both entry screens share one
 * id. onNewIntent repeats onCreate's work after replacing the activity's intent, so getIntent
 * matches what was handled.
 */
package com.uupet.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's pay result screen (WeChat opens <package>.wxapi.WXPayEntryActivity): posts the result
 * as "WXPayResp", where the subscription screen checks the order, and closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WXEntryActivity.appId).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, WXEntryActivity.appId).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // The ?. makes a null resp compare unequal, so null responses, like responses of any other
        // type, are dropped without posting.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus.get<BaseResp>("WXPayResp").post(resp)
        }
    }
}
