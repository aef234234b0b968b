/*
 * Wraps the inflated activity_transaction_detail layout in one object that holds typed references
 * to its root RelativeLayout and twenty-six descendant views, so callers reach each widget through
 * a field instead of looking it up by id. Either inflate overload reads the layout resource,
 * optionally adds the root to a parent, and hands the root to bind. bind resolves every view by id
 * and builds the instance through the private constructor. A binding can also be made from an
 * already inflated view by calling bind directly. Construction either yields a fully populated
 * object or throws.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for as long as it is held.
 */
public final class ActivityTransactionDetailBinding implements ViewBinding {
  /**
   * bind obtains this by casting the view it is given, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnCopyBankN;

  @NonNull
  public final ImageView btnCopyIBAN;

  @NonNull
  public final ImageView btnCopyName;

  @NonNull
  public final ImageView btnCopyNumber;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etUserAccName;

  @NonNull
  public final EditText etUserAccNumber;

  @NonNull
  public final EditText etUserIban;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final LinearLayout layoutBankName;

  @NonNull
  public final RelativeLayout profLayout;

  @NonNull
  public final TextView profTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccIBAN;

  @NonNull
  public final TextView tvAccName;

  @NonNull
  public final TextView tvAccNumber;

  @NonNull
  public final TextView tvAccountTypeHeader;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final LinearLayout userAccountLayout;

  @NonNull
  public final LinearLayout withdrawLayoutBankName;

  /**
   * Only bind calls this, after checking each argument against null. Parameter order must match
   * the argument order in bind's return statement: many parameters share a type, so a swap would
   * still compile but wire the wrong view to a field.
   */
  private ActivityTransactionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountInfoLayout, @NonNull ImageButton btnBack,
      @NonNull ImageView btnCopyBankN, @NonNull ImageView btnCopyIBAN,
      @NonNull ImageView btnCopyName, @NonNull ImageView btnCopyNumber,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etAmount,
      @NonNull EditText etBankName, @NonNull EditText etUserAccName,
      @NonNull EditText etUserAccNumber, @NonNull EditText etUserIban,
      @NonNull RelativeLayout header, @NonNull ImageView imgUpload,
      @NonNull LinearLayout layoutBankName, @NonNull RelativeLayout profLayout,
      @NonNull TextView profTv, @NonNull ProgressBar progressBar, @NonNull TextView tvAccIBAN,
      @NonNull TextView tvAccName, @NonNull TextView tvAccNumber,
      @NonNull TextView tvAccountTypeHeader, @NonNull TextView tvBankName,
      @NonNull TextView tvHeaderTitle, @NonNull LinearLayout userAccountLayout,
      @NonNull LinearLayout withdrawLayoutBankName) {
    this.rootView = rootView;
    this.accountInfoLayout = accountInfoLayout;
    this.btnBack = btnBack;
    this.btnCopyBankN = btnCopyBankN;
    this.btnCopyIBAN = btnCopyIBAN;
    this.btnCopyName = btnCopyName;
    this.btnCopyNumber = btnCopyNumber;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etUserAccName = etUserAccName;
    this.etUserAccNumber = etUserAccNumber;
    this.etUserIban = etUserIban;
    this.header = header;
    this.imgUpload = imgUpload;
    this.layoutBankName = layoutBankName;
    this.profLayout = profLayout;
    this.profTv = profTv;
    this.progressBar = progressBar;
    this.tvAccIBAN = tvAccIBAN;
    this.tvAccName = tvAccName;
    this.tvAccNumber = tvAccNumber;
    this.tvAccountTypeHeader = tvAccountTypeHeader;
    this.tvBankName = tvBankName;
    this.tvHeaderTitle = tvHeaderTitle;
    this.userAccountLayout = userAccountLayout;
    this.withdrawLayoutBankName = withdrawLayoutBankName;
  }

  /**
   * Satisfies ViewBinding by returning the top view that bind received, typed as its concrete
   * class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout parameters from a container and is not
   * attached anywhere, so the caller must place it.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the inflated root. When attachToParent is true, parent
   * must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs so that its cast and child lookups start from this layout. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy came from this layout, including one inflated elsewhere.
   * rootView must be a RelativeLayout, or the cast in the return statement throws
   * ClassCastException. Every listed id must exist among its descendants, or a
   * NullPointerException is thrown.
   */
  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each step stores the id before searching, so when a lookup returns null the variable still
    // names that view. findChildViewById searches the descendants of rootView. A view with the
    // right id but the wrong class fails on the assignment's implicit cast instead of reaching the
    // null check.
    missingId: {
      id = R.id.accountInfoLayout;
      LinearLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyBankN;
      ImageView btnCopyBankN = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyBankN == null) {
        break missingId;
      }

      // For example, if the layout lacked btnCopyIBAN, the first three lookups succeed and id is
      // left as R.id.btnCopyIBAN. The remaining twenty-two views are then never searched.
      id = R.id.btnCopyIBAN;
      ImageView btnCopyIBAN = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyIBAN == null) {
        break missingId;
      }

      id = R.id.btnCopyName;
      ImageView btnCopyName = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyName == null) {
        break missingId;
      }

      id = R.id.btnCopyNumber;
      ImageView btnCopyNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyNumber == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etUserAccName;
      EditText etUserAccName = ViewBindings.findChildViewById(rootView, id);
      if (etUserAccName == null) {
        break missingId;
      }

      id = R.id.etUserAccNumber;
      EditText etUserAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (etUserAccNumber == null) {
        break missingId;
      }

      id = R.id.etUserIban;
      EditText etUserIban = ViewBindings.findChildViewById(rootView, id);
      if (etUserIban == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.layoutBankName;
      LinearLayout layoutBankName = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankName == null) {
        break missingId;
      }

      id = R.id.profLayout;
      RelativeLayout profLayout = ViewBindings.findChildViewById(rootView, id);
      if (profLayout == null) {
        break missingId;
      }

      id = R.id.profTv;
      TextView profTv = ViewBindings.findChildViewById(rootView, id);
      if (profTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAccIBAN;
      TextView tvAccIBAN = ViewBindings.findChildViewById(rootView, id);
      if (tvAccIBAN == null) {
        break missingId;
      }

      id = R.id.tvAccName;
      TextView tvAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccName == null) {
        break missingId;
      }

      id = R.id.tvAccNumber;
      TextView tvAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccNumber == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeHeader;
      TextView tvAccountTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeHeader == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.userAccountLayout;
      LinearLayout userAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLayout == null) {
        break missingId;
      }

      id = R.id.withdrawLayoutBankName;
      LinearLayout withdrawLayoutBankName = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLayoutBankName == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The root itself is not looked up by
      // id; it is cast from the parameter.
      return new ActivityTransactionDetailBinding((RelativeLayout) rootView, accountInfoLayout,
          btnBack, btnCopyBankN, btnCopyIBAN, btnCopyName, btnCopyNumber, btnSubmit, etAmount,
          etBankName, etUserAccName, etUserAccNumber, etUserIban, header, imgUpload,
          layoutBankName, profLayout, profTv, progressBar, tvAccIBAN, tvAccName, tvAccNumber,
          tvAccountTypeHeader, tvBankName, tvHeaderTitle, userAccountLayout,
          withdrawLayoutBankName);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly wired binding. In
    // the btnCopyIBAN example the message would read "Missing required view with ID: " followed by
    // that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
