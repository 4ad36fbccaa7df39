/*
 * Runs a feedback form where the user enters a contact and a message, may attach up to three
 * images, and submits. Adding images goes through a hint dialog that is kept until accepted once,
 * then an image-read permission check and request that depend on the SDK level, then the picker.
 * The picker's result replaces mSelectList and the grid adapter's data. On submit, the contact
 * must match a phone or email pattern and the message must be non-empty. Selected images are then
 * uploaded one at a time, each success starting the next, and the returned URLs, joined by commas,
 * go into the FeedbackDto posted to "feedback". A failure at any step clears the loading state and
 * stops; only a successful post closes the screen.
 */
package cn.ralvovex.arrrt.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvovex.arrrt.BaseActivity;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.adapters.ImageSelectGridAdapter;
import cn.ralvovex.arrrt.dialog.ModalDialog;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.param.FeedbackDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.SettingSPUtils;
import cn.ralvovex.arrrt.utils.ToastUtil;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid adapter's add-picture listener, so the adapter's add tile leads to
 * onAddPicClick.
 */
public class FeedbackActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
  /**
   * RecyclerView
   */
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  /**
   * Message body; submission stops while it is empty.
   */
  @BindView(R.id.feedback_edit_text)
  EditText editText;
  /**
   * Contact field, filtered per character in initView and checked against the phone and email
   * patterns on submit.
   */
  @BindView(R.id.feedback_edit_contact)
  EditText editContactText;
  /**
   * Typed as a plain View; showLoading switches it off while a submission is in flight.
   */
  @BindView(R.id.feedback_submit_button)
  View submitButton;
  /**
   * Shown and spun only while loading, in the place of mSubmitText.
   */
  @BindView(R.id.loading_icon)
  ImageView mLoadingIcon;
  @BindView(R.id.submit_text)
  TextView mSubmitText;

  /**
   * 网格布局个数
   */
  private static final int GRID_LAYOUT_SPAN_COUNT = 3;
  /**
   * 最多选择个数
   */
  private static final int MAX_PICTURE_SELECT_SIZE = GRID_LAYOUT_SPAN_COUNT;
  /**
   * grid adapter
   */
  private ImageSelectGridAdapter mAdapter;
  /**
   * Current picks; each picker result replaces this list, and uploadImage reads it by index.
   */
  private List<LocalMedia> mSelectList = new ArrayList<>();
  /**
   * URLs returned by the uploads, in the same order as mSelectList; cleared at the start of each
   * submit that has images.
   */
  private List<String> imageUrl = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarTransparent(this, true);
    setContentView(R.layout.activity_feedback);
    setToolBarTitle(this, R.string.str_feedback);
    setToolBarBackground(this, false, false);
    setToolBarBackButton(this);
    // Must follow setContentView, since binding looks the ids up in the inflated layout, and must
    // precede initView, which uses the bound fields.
    ButterKnife.bind(this);

    initView();
  }

  /**
   * 初始化View
   */
  private void initView() {
    // Three columns, vertical, not reversed; with the cap also set to three, a full selection
    // fills one row.
    GridLayoutManager manager = new GridLayoutManager(this, GRID_LAYOUT_SPAN_COUNT, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    mAdapter = new ImageSelectGridAdapter(this, this);
    recyclerView.setAdapter(mAdapter);
    mAdapter.setSelectList(mSelectList);
    mAdapter.setSelectMax(MAX_PICTURE_SELECT_SIZE);
    // Item taps go straight to the picker with the current selection; onAddPicClick is the path
    // that runs the hint and permission steps.
    mAdapter.setOnItemClickListener((position, v) -> showPictureSelector());
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 快速点击
        if (ClickUtils.isFastDoubleClick(v)) {
          return;
        }
        beforeSubmitFeedback();
      }
    });
    // The filter checks every inserted character, and a single disallowed one rejects the whole
    // insert, because returning "" replaces the full source range; pasting "ab#" inserts nothing,
    // while typing "ab" keeps both.
    editContactText.setFilters(new InputFilter[] {
        new InputFilter() {
          @Override
          public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
              char currentChar = source.charAt(i);

              // Runs before the allowed-character test because Character.isLetter is true for CJK
              // ideographs, so that test alone would let them through.
              if (containsChinese(String.valueOf(currentChar))) {
                // 如果包含中文，则阻止该字符的输入
                return "";
              }

              // 判断是否为允许的字符
              if (!Character.isDigit(currentChar) && !Character.isLetter(currentChar) &&
                  currentChar != '@' && currentChar != '.' && currentChar != '-' &&
                  currentChar != '+' && currentChar != '_') {
                // 如果不是允许的字符，则阻止该字符的输入
                return "";
              }
            }
            // Returning null keeps the input exactly as typed.
            return null; // 允许输入
          }
        }
    });
  }

  /**
   * 显示loading
   */
  private void showLoading(boolean loading) {
    // INVISIBLE rather than GONE, so the button keeps its size while the icon and the text swap.
    // The button takes no taps while loading, so a submission is sent once.
    submitButton.setEnabled(!loading);
    mLoadingIcon.setVisibility(loading ? View.VISIBLE:View.INVISIBLE);
    mSubmitText.setVisibility(loading ? View.INVISIBLE:View.VISIBLE);
    // The rotate animation is loaded fresh each time loading starts, and clearAnimation stops it
    // when loading ends.
    if (loading) {
      Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
      mLoadingIcon.startAnimation(operatingAnim);
    } else {
      mLoadingIcon.clearAnimation();
    }
  }

  @Override
  public void onAddPicClick() {
    // The hint repeats until the user taps OK once; cancel only closes it, leaves the flag unset
    // and opens nothing.
    if (!SettingSPUtils.getInstance().isFeedbackImagePermissionHintShown()) {
      ModalDialog modalDialog = new ModalDialog(this, R.style.CUSTOM_DIALOG);
      modalDialog.isAlert(false);
      modalDialog.setContent(R.string.image_picker_permission_str);
      modalDialog.setOkOnClickListener(v -> {
        modalDialog.dismiss();
        // The flag is stored before continuing, so the hint is not shown again even if the
        // permission is then denied.
        SettingSPUtils.getInstance().setFeedbackImagePermissionHintShown(true);
        continueAddPicAction();
      });
      modalDialog.setCancelOnClickListener(v -> modalDialog.dismiss());
      modalDialog.show();
    } else {
      continueAddPicAction();
    }
  }

  private void continueAddPicAction() {
    // Skips the system request when access is already held.
    if (hasImageReadPermission()) {
      showPictureSelector();
      return;
    }

    requestImagePermission();
  }

  private void requestImagePermission() {
    // The rationale step sends the user to the app's settings screen instead of asking again in
    // place.
    PermissionUtils.permission(getImageReadPermissions())
        .rationale(shouldRequest -> PermissionUtils.openAppSettings())
        .callback(new PermissionUtils.SimpleCallback() {
          @Override
          public void onGranted() {
            showPictureSelector();
          }

          @Override
          public void onDenied() {
            // Rechecks before giving up: on API 34 and above either of two permissions counts as
            // access, so holding one is enough to open the picker.
            if (hasImageReadPermission()) {
              showPictureSelector();
              return;
            }
            // Neither picker nor selection changes when access is still missing.
            ToastUtil.toast(R.string.str_no_permission);
          }
        })
        .request();
  }

  private String[] getImageReadPermissions() {
    // API 34 and above requests full image access together with the user-selected (partial) access
    // permission, named as a string literal.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      return new String[] {
          Manifest.permission.READ_MEDIA_IMAGES,
          "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
      };
    }
    // API 33 uses the media-images permission alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return new String[] { Manifest.permission.READ_MEDIA_IMAGES };
    }
    // Below API 33, image reads fall under the external storage read permission.
    return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
  }

  /**
   * Mirrors getImageReadPermissions branch for branch, so the two must be changed together; on API
   * 34 and above either permission counts as access.
   */
  private boolean hasImageReadPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) ||
          isPermissionGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES);
    }
    return isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private boolean isPermissionGranted(String permission) {
    // True only for PERMISSION_GRANTED; a plain denial and a denial by app-op both give false.
    return PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 打开图片选择器
   */
  private void showPictureSelector() {
    // Builds the picker's look through the main, title bar and bottom bar style objects, which are
    // combined into one PictureSelectorStyle below.
    SelectMainStyle mainStyle = new SelectMainStyle();
    mainStyle.setSelectNumberStyle(true);
    mainStyle.setPreviewSelectNumberStyle(false);
    mainStyle.setPreviewDisplaySelectGallery(true);
    mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
    mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
    mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
    mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
    mainStyle.setSelectNormalText(getString(R.string.ps_send));
    mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
    mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));
    mainStyle.setPreviewSelectText(getString(R.string.ps_select));
    mainStyle.setPreviewSelectTextSize(14);
    mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
    mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));
    mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
    mainStyle.setSelectText(getString(R.string.ps_send_num));
    mainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
    mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_black));
    mainStyle.setCompleteSelectRelativeTop(true);
    mainStyle.setPreviewSelectRelativeBottom(true);
    mainStyle.setAdapterItemIncludeEdge(false);
    // 顶部标题栏样式
    TitleBarStyle titleBarStyle = new TitleBarStyle();
    titleBarStyle.setHideCancelButton(true);
    titleBarStyle.setAlbumTitleRelativeLeft(true);
    titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
    titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
    titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
    // 底部导航
    BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
    bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
    bottomNavBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
    bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.color_white));
    bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
    bottomNavBarStyle.setCompleteCountTips(false);
    bottomNavBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
    bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.color_white));
    // 单独设置相册界面样式
    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    selectorStyle.setSelectMainStyle(mainStyle);
    selectorStyle.setTitleBarStyle(titleBarStyle);
    selectorStyle.setBottomBarStyle(bottomNavBarStyle);

    // Images only, Glide for loading, no camera tile, capped at three; setSelectedData pre-checks
    // the current picks so reopening the picker edits the selection rather than adding to it.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSelectedData(mSelectList)
        .setMaxSelectNum(MAX_PICTURE_SELECT_SIZE)
        .isDisplayCamera(false)
        .setSelectorUIStyle(selectorStyle)
        .setSandboxFileEngine(new UriToFileTransformEngine() {
          @Override
          public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            // Copies each chosen file into the app sandbox and reports the copy's path under the
            // source path; nothing happens when no callback is passed.
            if (call != null) {
              call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
          }
        })
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {
            // The result becomes the new selection, and the adapter is updated with that same
            // list.
            mSelectList = result;
            mAdapter.update(mSelectList);
          }

          // Cancelling keeps the previous selection and adapter contents untouched.
          @Override
          public void onCancel() {

          }
        });
  }

  private boolean isValidPhone(String phone) {
    // Eleven digits in all: "1", then 3–9, then nine more; "13912345678" passes, while
    // "12912345678" fails on its second digit and a leading "+" fails at once.
    String regex = "^1[3-9]\\d{9}$";
    return phone.matches(regex);
  }

  private boolean isValidEmail(String email) {
    // Local part and domain use word characters, dots and hyphens, and the text must end with a
    // dot and two or more ASCII letters, so a single-letter or numeric final part fails.
    String emailRegex = "^[\\w.-]+@[\\w.-]+\\.[a-zA-Z]{2,}$";
    return email.matches(emailRegex);
  }

  private boolean containsChinese(String text) {
    for (int i = 0; i < text.length(); i++) {
      // Only the CJK Unified Ideographs block counts; CJK punctuation and extension blocks do not,
      // and characters outside the BMP arrive here as surrogate halves.
      if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
        return true;
      }
    }
    return false;
  }

  /*
   * 提交反馈前，需要验证
   */
  private void beforeSubmitFeedback() {
    // Checks run in order: empty contact, Chinese, pattern, empty message; the first failure shows
    // a toast and returns before loading starts.
    String contact = editContactText.getText().toString();
    if (TextUtils.isEmpty(contact)) {
      ToastUtil.toast("请输入联系方式");
      return;
    }
    if (containsChinese(contact)) {
      ToastUtil.toast("不能输入中文");
      return;
    }
    // The contact is accepted if it matches either the phone or the email pattern.
    if (!isValidPhone(contact) && !isValidEmail(contact)) {
      ToastUtil.toast("请输入有效的手机号或邮箱");
      return;
    }
    String content = editText.getText().toString();
    // TextUtils.isEmpty tests for zero length only, so a message of just spaces passes.
    if (TextUtils.isEmpty(content)) {
      ToastUtil.toast(R.string.str_feedback_empty_tip);
      return;
    }

    FeedbackDto feedback = new FeedbackDto();
    feedback.setContent(content);
    feedback.setContentPhone(contact);

    // Loading starts before any network call, and every failure path below turns it off; only
    // success leaves it on, because the screen then finishes.
    showLoading(true);
    if (mSelectList.size() > 0) {
      // 如果有图片，则上传图片
      imageUrl.clear();
      uploadImage(feedback, 0);
    } else {
      // 直接提交表单
      submitFeedback(feedback);
    }
  }

  /*
   * 上传照片
   */
  private void uploadImage(FeedbackDto feedback, int index) {
    // Ends the chain once index reaches the list size; with two images, index 0 and then index 1
    // upload, index 2 joins the two URLs into "url0,url1", and the form is posted.
    if (index >= mSelectList.size()) {
      feedback.setContentImg(String.join(",", imageUrl));
      submitFeedback(feedback);
      return;
    }

    // Each upload reads the LocalMedia's available path for the image at this index.
    File imgFile = new File(mSelectList.get(index).getAvailablePath());
    BrinTechHttpUtil.ResultCallback<ResultBody<String>> callback = new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
      @Override
      public void onSuccess(ResultBody<String> rst) {
        // Each success appends its URL and starts the next index, so uploads run strictly one
        // after another and the URL order matches the selection order.
        if (rst.isSuccess()) {
          imageUrl.add(rst.getData());
          uploadImage(feedback, index + 1);
        } else {
          // A server-side rejection stops the chain, and no form is posted.
          ToastUtil.toast(rst.getMessage(), 2000);
          showLoading(false);
        }
      }

      @Override
      public void onFailure(Exception e) {
        e.printStackTrace();
        ToastUtil.toast(e.getMessage(), 2000);
        showLoading(false);
      }
    };
    // Sends the file asynchronously; its result reaches the callback above, which either continues
    // the chain or ends it.
    BrinTechHttpUtil.uploadAsync(callback, null, imgFile);
  }

  /*
   * 提交反馈
   */
  private void submitFeedback(FeedbackDto dto) {
    BrinTechHttpUtil.ResultCallback<ResultBody<String>> callback = new BrinTechHttpUtil.ResultCallback<ResultBody<String>>() {
      @Override
      public void onSuccess(ResultBody<String> rst) {
        if (rst.isSuccess()) {
          ToastUtil.toast(R.string.str_feedback_submit_tip, 2000);
          // Closes the screen on success, so loading is never switched off on this path.
          finish();
        } else {
          ToastUtil.toast(rst.getMessage(), 2000);
          showLoading(false);
        }
      }

      @Override
      public void onFailure(Exception e) {
        ToastUtil.toast(e.getMessage(), 2000);
        showLoading(false);
      }
    };
    // Posts the DTO to the "feedback" endpoint with its content, contact and, when images were
    // attached, the joined URLs.
    BrinTechHttpUtil.postAsync("feedback", callback, dto);
  }
}
