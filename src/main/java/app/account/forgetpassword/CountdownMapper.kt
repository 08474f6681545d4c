/*
 * Maps an SMS-code reply to a per-second countdown sized by the reply's timeout in milliseconds.
 */
package app.account.forgetpassword

import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.SmsObj
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * 验证码获取成功后，按返回的超时时长倒计时
 */
object CountdownMapper : Function<BaseBean<SmsObj>, ObservableSource<Long>> {
    override fun apply(it: BaseBean<SmsObj>): Observable<Long> {
        val count = it.data.timeout / 1000
        // Timeout 60000: emits -59 through -1, first after one second, then completes.
        return Observable.intervalRange((-count + 1).toLong(), (count - 1).toLong(), 1, 1, TimeUnit.SECONDS)
    }
}
