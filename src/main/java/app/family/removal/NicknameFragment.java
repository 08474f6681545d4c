/*
 * Lets the user change their nickname: the field starts with UserCenter's current nickname, and
 * Save stays disabled until the text is non-empty and differs from it. Save sends the text through
 * PetApi.updateNickname; on response code 0 the local UserCenter copy is updated, a CodeEvent is
 * posted on LiveEventBus and the page goes back, otherwise the server message is shown as a toast.
 */
package app.family.removal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.user.UserCenter;

import app.base.ui.HeaderFragment;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;
import app.pet.api.PetApi;
import app.pet.event.CodeEvent;
import app.ui.binding2.ChangeNicknameBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class NicknameFragment extends HeaderFragment {
    /**
     * Created in createContentView, which runs before initContent uses editName.
     */
    public ChangeNicknameBinding binding;
    public TextView nicknameView;

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChangeNicknameBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
    /**
     * 保存按钮是否可用*/
    public final void setSaveButtonEnabled(boolean enabled){
        // Does nothing until initContent has created the Save text view.
        if(nicknameView==null){
            return;
        }
        nicknameView.setEnabled(enabled);

    }

    @Override
    public void initContent() {
        setupHeader("修改用户昵称",true);
        nicknameView = addRightText(getString(com.uupet.R.string.Save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured when Save is clicked and reused in the callback, so edits made while
                // the request is pending don't change what is stored.
                final String nickname = binding.editName.getText().toString();
                PetApi.updateNickname(nickname)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LambdaObserver(new Consumer<BaseBean<String>>() {
                            @Override
                            public void accept(BaseBean<String> response) {
                                if (response.code == 0) {
                                    // The nickname that was sent is what gets stored locally.
                                    UserCenter.getInstance().updateNickname(nickname);
                                    // Screens observing CodeEvent learn of the change; the code 6
                                    // is passed as it stands.
                                    LiveEventBus.get(CodeEvent.class).post(CodeEvent.create(6));
                                    handleBack();
                                } else {
                                    ToastUtil.showShort(response.message);
                                }
                            }
                        }));
            }
        });
        // Disabled before setText, so the initial textChanges emission, equal to the stored
        // nickname, leaves Save off.
        setSaveButtonEnabled(false);
        binding.editName.setText(UserCenter.getInstance().nickName);
        RxTextView.textChanges(binding.editName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {

                    @Override
                    public Object apply(Object o) {
                        CharSequence charSequence = (CharSequence) o;
                        // Compared against UserCenter's nickname at each change, not against a
                        // copy taken at start.
                        if(charSequence.length() == 0 || charSequence.toString().equals(UserCenter.getInstance().nickName)){
                            setSaveButtonEnabled(false);
                        }else {
                            setSaveButtonEnabled(true);
                        }
                        return charSequence;
                    }
                }).subscribe(new LambdaObserver());


    }
}
