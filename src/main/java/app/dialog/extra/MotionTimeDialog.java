/*
 * Bottom sheet where the user types an exercise duration, sees it on a circular progress ring with
 * a maximum of 120, and confirms it to a callback. initView first requests a suggested range for
 * the pet given to setPetInfo and observes the current pet to show its avatar. It then wires the
 * submit, cancel and text-change handlers. Typing is debounced: each change reschedules
 * pendingSendTask on the shared Handler 500 ms ahead, and that task posts REQUEST_TIME so the
 * handler redraws the ring from inputText. Views outside the binding are looked up through
 * findCachedView, whose cache is cleared in onDestroyView.
 */
package app.dialog.extra;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.uupet.R;
import com.yy.comm.widget.CircleProgress;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.widget.AvatarView;

import app.dialog.BottomDialogFragment;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;
import app.pet.api.PetApi;
import app.ui.binding2.MotionTimeDialogBinding;
import app.pet.setup.PetManager;
import app.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.math.BigDecimal;
import java.util.HashMap;

public final class MotionTimeDialog extends BottomDialogFragment {

    /**
     * Receives the entered text on submit. It is invoked without a null check, so it must be set
     * before the submit button can be pressed.
     */
    public Function1<? super String, Unit> listener;

    /**
     * Lower bound of the suggested range, filled by loadSuggestedSports on a successful response
     * and used only in the suggestion sentence.
     */
    public BigDecimal startDuration = BigDecimal.ZERO;

    /**
     * Upper bound of the same suggested range.
     */
    public BigDecimal endDuration = BigDecimal.ZERO;

    public Integer petYear = 0;

    public String petWeight = "0";

    /**
     * A value of 0 selects the first kind label in the suggestion sentence; any other value
     * selects the second.
     */
    public int petType;

    /**
     * Overwritten from petType each time a suggestion arrives.
     */
    public String petKind = "猫";

    public String petBreed;

    /**
     * Latest text of the duration field, set on every text change and read again from the field on
     * submit. The handler parses it as an int.
     */
    public String inputText;

    // 输入文本的状态，1 为有新的文本刚输入
    public int inputState;
    private static final int INPUT_STATE_NEW_INPUT = 1;
    /**
     * The what code of the message that tells the handler to refresh the progress ring.
     */
    private static final int REQUEST_TIME = 1000;

    public MotionTimeDialogBinding binding;

    /**
     * Bound to the Looper of the thread that constructs the dialog. Only REQUEST_TIME messages are
     * acted on.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (REQUEST_TIME == msg.what) {
                MotionTimeDialogBinding binding;
                MotionTimeDialogBinding binding1;
                // Non-empty input sets the ring's max to 120 and its progress to the parsed value,
                // so "45" draws 45 of 120. Empty input resets progress to 0 and leaves max
                // unchanged.
                if (!StringUtil.isEmpty(inputText)) {
                    binding = MotionTimeDialog.this.binding;
                    if (binding != null) {
                        CircleProgress circleProgress = binding.progressView;
                        if (circleProgress != null)
                            circleProgress.setMax(120);
                    }
                    binding1 = MotionTimeDialog.this.binding;
                    if (binding1 != null) {
                        CircleProgress circleProgress = binding1.progressView;
                        if (circleProgress != null)
                            circleProgress.setCurProgress(Integer.parseInt(inputText));
                    }
                } else {
                    binding = MotionTimeDialog.this.binding;
                    if (binding != null) {
                        CircleProgress circleProgress = binding.progressView;
                        if (circleProgress != null)
                            circleProgress.setCurProgress(0);
                    }
                }
            }
        }
    };

    // 停止输入 500 毫秒后刷新进度
    public final Runnable pendingSendTask = new Runnable() {
        @Override
        public final void run() {
            // Runs only once a text change has been recorded. The redraw itself is done by the
            // handler, not here.
            if (inputState == INPUT_STATE_NEW_INPUT) {
                Handler handler = getHandler();
                if (handler != null)
                    handler.sendEmptyMessage(REQUEST_TIME);
                else
                    throw new NullPointerException();
            }
        }
    };

    public final void setDurationListener(Function1<? super String, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is created, because initView calls loadSuggestedSports once
     * and that call reads these fields.
     */
    public final void setPetInfo(String breed, Integer year, String weight, int type) {
        petBreed = breed;
        petYear = year;
        petWeight = weight;
        petType = type;
    }

    public final Handler getHandler() {
        return handler;
    }

    public MotionTimeDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounce task and REQUEST_TIME message so none runs after destruction.
        // The handler is then nulled, and getHandler returns null from here on.
        if (handler != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_motion_time;
    }

    public final void showMotionTimeDialog(FragmentManager manager) {
        // A null manager throws NullPointerException instead of showing the dialog.
        if (manager != null) {
            showAllowingStateLoss(manager, "BottomMotionTimeDialog");
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void initView() {
        binding = MotionTimeDialogBinding.bind(contentView);
        // Fired before any listener is wired; its result arrives later on the main thread.
        loadSuggestedSports();
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed.
        // A null pet clears the avatar image.
        PetManager.instance.getCurrentPet().observe(this.getViewLifecycleOwner(), (Observer<NetworkResponse.Entity.Pet>) new Observer<NetworkResponse.Entity.Pet>() {
            @Override
            public void onChanged(NetworkResponse.Entity.Pet pet) {
                ((AvatarView) findCachedView(R.id.iv_pet_avatar)).setPetImage(pet != null ? pet.avatar : null);
            }
        });
        if (binding != null) {
            TextView submitButton = binding.submitButton;
            if (submitButton != null) {
                submitButton.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public final void onClick(View v) {
                                EditText timeEdit;
                                // Reads the field directly rather than the debounced value, so a
                                // submit within 500 ms of typing still gets the final text.
                                inputText = String.valueOf(binding != null && (timeEdit = binding.timeEdit) != null ? timeEdit.getText() : null);
                                // Empty input shows a toast and keeps the dialog open. Otherwise
                                // the text goes to the listener and the dialog is dismissed.
                                if (StringUtil.isEmpty(inputText)) {
                                    ToastUtil.showLong("请设置运动时长");
                                    return;
                                }
                                String inputText = MotionTimeDialog.this.inputText;
                                if (inputText != null) {
                                    listener.invoke(inputText);
                                }
                                dismissDialog();
                            }
                        }
                );
            }
        }
        if (binding != null) {
            TextView cancelButton = binding.cancelButton;
            if (cancelButton != null) {
                cancelButton.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public final void onClick(View it) {
                                dismissDialog();
                            }
                        }
                );
            }
        }
        if (binding != null) {
            EditText timeEdit = binding.timeEdit;
            if (timeEdit != null) {
                timeEdit.addTextChangedListener(
                        new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each change cancels the previous post and schedules a new one.
                                // If the user types 4 and then 5 within 500 ms, only the post
                                // after 5 runs, and the ring shows 45.
                                inputState = INPUT_STATE_NEW_INPUT;
                                Handler handler = getHandler();
                                if (handler != null) {
                                    handler.removeCallbacks(pendingSendTask);
                                    Handler handler2 = getHandler();
                                    if (handler2 != null) {
                                        handler2.postDelayed(pendingSendTask, (long) 500);
                                        inputText = s.toString();
                                    } else {
                                        throw new NullPointerException();
                                    }
                                } else {
                                    throw new NullPointerException();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        }
                );
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void loadSuggestedSports() {
        CharSequence charSequence = this.petBreed;
        // A request is made only when the breed is non-empty and the year is non-null. Otherwise
        // nothing is requested and the suggestion view keeps its layout text.
        if ((charSequence == null || charSequence.length() == 0 ? 1 : 0) == 0 && this.petYear != null) {
            int year = this.petYear.intValue();
            PetApi
                    .getSuggestSports(this.petBreed, year, this.petWeight)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LambdaObserver(
                            new Consumer<BaseBean<NetworkResponse.PetSuggestSports>>() {
                                @Override
                                public final void accept(BaseBean<NetworkResponse.PetSuggestSports> response) {
                                    // Code 0 counts as success; any other code shows the server
                                    // message as a toast and leaves the fields unchanged. A
                                    // success with null data also changes nothing.
                                    if (response.code == 0) {
                                        NetworkResponse.PetSuggestSports pet = response.data;
                                        if (pet != null) {
                                            startDuration = pet.startDuration;
                                            endDuration = pet.endDuration;
                                            petKind = petType == 0 ? "猫" : "狗";
                                            // The range is written as start-end using each
                                            // BigDecimal's string form; a start of 30 and an end
                                            // of 60 read 30-60.
                                            String txt = "和您的宠物类似的" + petKind + "，大约需要运动" + startDuration + '-' + endDuration + "分钟。";
                                            // The cached lookup returns null once the fragment has
                                            // no view, so a response arriving after the view is
                                            // gone sets no text.
                                            TextView tvSuggestDuration = (TextView) findCachedView(R.id.tvSuggestDuration);
                                            if (tvSuggestDuration != null)
                                                tvSuggestDuration.setText(txt);
                                        }
                                    } else {
                                        ToastUtil.showLong(response.message);
                                    }
                                }
                            }));
        }

    }

    public void clearViewCache() {

        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public HashMap viewCache;

    /**
     * Lazily creates the id-to-view map and fills it from the fragment's root view. It returns
     * null without caching while getView() is null, for example before the view exists or after it
     * is destroyed.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null from a failed findViewById is looked up again on the next call.
        View cacheView = (View) viewCache.get(id);
        if (cacheView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            cacheView = root.findViewById(id);
            viewCache.put(id, cacheView);
        }
        return cacheView;
    }

    /**
     * Clearing here stops the cache from returning views of a destroyed hierarchy once the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Has no members; the static initializer creates one instance when the class loads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new MotionTimeDialog.Companion((DefaultConstructorMarker) null);
    }
}
