/*
 * Shows a modal terms dialog whose text links to the user and privacy agreements, each opened in a
 * WebDialog. builder() must run before show() or setOkOnClickListener, because it inflates the
 * layout, finds the views and creates the Dialog that both use. The context must be an Activity,
 * since the exit button casts it. Outside touches do not cancel the dialog, and a first back press
 * is consumed.
 */
package plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import plugin.utils.FastClick;
import plugin.utils.GameGetIDUtils;
import plugin.utils.GameLinkMovementMethod;

/**
 * 用户隐私政策弹窗
 */
public class TermsDialog {


    public static String PRIVACY_AGREEMENT = "https://api.terms.example/privacy.html";
    public static String USER_AGREEMENT = "https://api.terms.example/user.html";
    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout game_terms_main;
    private TextView game_terms_text_msg;
    private Button game_terms_btn_ok;
    private Button game_terms_btn_exit;

    public TermsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display is kept only to size the dialog panel in builder().
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so calls can chain, as in new
     * TermsDialog(ctx).builder().setOkOnClickListener(l).show().
     */
    public TermsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(GameGetIDUtils.getLayoutId(context, "game_view_dialog_terms"), null);

        // 获取自定义Dialog布局中的控件
        game_terms_main = (LinearLayout) view.findViewById(GameGetIDUtils.getId(context, "game_terms_main"));
        game_terms_text_msg = (TextView) view.findViewById(GameGetIDUtils.getId(context, "game_terms_text_msg"));
        game_terms_btn_ok = (Button) view.findViewById(GameGetIDUtils.getId(context, "game_terms_btn_ok"));
        game_terms_btn_exit = (Button) view.findViewById(GameGetIDUtils.getId(context, "game_terms_btn_exit"));


        // 定义Dialog布局和参数
        dialog = new Dialog(context, GameGetIDUtils.getStyleId(context, "GameDialogStyle"));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // 退出按钮
        game_terms_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this dialog goes on only when FastClick.isFastClick
                // returns true.
                if (!FastClick.isFastClick(null, v)) {
                    return;
                }
                // Exit closes the dialog, finishes the activity, kills this process and calls
                // System.exit(0).
                dialog.dismiss();

                ((Activity) context).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }
        });


        // The text is game_terms_0, then a newline with ten spaces, then game_terms_1, the user
        // agreement title, game_terms_2, the privacy title and game_terms_3. Every part is looked
        // up by resource name.
        SpannableString spannableString = new SpannableString(context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_0")) + "\n          "
                + context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_1"))
                + context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_user_agreement"))
                + context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_2"))
                + context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_privacy_agreement"))
                + context.getResources().getString(GameGetIDUtils.getStringId(context, "game_terms_3")));

        // 用户协议在文本中的固定位置
        int start1 = 61;
        // The end offsets are exclusive, so characters 61 to 66 link the user agreement and 68 to
        // 73 the privacy policy. The resource strings must keep these lengths, and text shorter
        // than 74 characters makes setSpan throw IndexOutOfBoundsException.
        int finish1 = 67;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!FastClick.isFastClick(null, widget)) {
                    return;
                }
                new WebDialog(context).builder().setUrl(USER_AGREEMENT).show();
            }
        }, start1, finish1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Draws the range in the paint's link color with no underline. A ForegroundColorSpan in
        // #FFFEA135 is also set over the same range.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start1, finish1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEA135")), start1, finish1, 0);

        // 隐私政策在文本中的固定位置
        start1 = 68;
        finish1 = 74;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!FastClick.isFastClick(null, widget)) {
                    return;
                }

                new WebDialog(context).builder().setUrl(PRIVACY_AGREEMENT).show();
            }
        }, start1, finish1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start1, finish1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEA135")), start1, finish1, 0);

        // append adds after any text the layout already holds. The movement method is what lets
        // the ClickableSpans react to taps.
        game_terms_text_msg.append(spannableString);
        game_terms_text_msg.setMovementMethod(GameLinkMovementMethod.getInstance());


        // 设置Dialog宽高为屏幕宽度的55%和高度的70%
        game_terms_main.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.55), (int) (display.getHeight() * 0.7)));

        //禁止返回按钮
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a back press with repeat count 0 is consumed by returning true. Other keys,
                // including repeated back events, fall through to default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    //处理事件
                    return true;
                } else {
                    return false;
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    public TermsDialog setOkOnClickListener(final View.OnClickListener onClickListener) {
        game_terms_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClick.isFastClick(null, v)) {
                    return;
                }
                // The caller's listener runs before the dialog is dismissed.
                onClickListener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

}
