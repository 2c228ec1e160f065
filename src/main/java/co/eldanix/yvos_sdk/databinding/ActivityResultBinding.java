/*
 * Binds the activity_result layout to typed references so callers reach its views without looking
 * them up again. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated tree to bind. Both paths end in bind, which looks up each required child by id
 * in a fixed order and hands the results to the private constructor. If any id is absent, bind
 * stops at that id and throws a NullPointerException naming it, so an instance exists only when
 * every lookup succeeded. The root must be a ScrollView, and getRoot returns it.
 */
package co.eldanix.yvos_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.eldanix.yvos_sdk.R;

/**
 * Holds one final reference per view, 49 in all, each set once in the constructor and never
 * reassigned, so an instance stays tied to the tree it was built from and rebinding needs a new
 * instance.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it was given, so
   * it is that same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Most items come as a trio: a text view named after the item, a LinearLayout with a Layout
   * suffix and a text view with a Tv suffix; age, dob, docNum, expiryDate, firstName, issueDate,
   * issuingAuthority, lastName, nationality, optionalField, personalId and sex follow it.
   */
  @NonNull
  public final AppCompatTextView age;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final AppCompatTextView ageTv;

  /**
   * Holds what ComponentButtonBinding.bind returned for the view found under R.id.btnContinue, not
   * the view itself.
   */
  @NonNull
  public final ComponentButtonBinding btnContinue;

  /**
   * Built the same way as btnContinue, from the view under R.id.btnContinue_passport.
   */
  @NonNull
  public final ComponentButtonBinding btnContinuePassport;

  /**
   * Stands outside the trio pattern, as do documentType, fullName, faceImage, faceResult, main and
   * the two result images.
   */
  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final AppCompatTextView dob;

  @NonNull
  public final LinearLayout dobLayout;

  @NonNull
  public final AppCompatTextView dobTv;

  @NonNull
  public final AppCompatTextView docNum;

  @NonNull
  public final LinearLayout docNumLayout;

  @NonNull
  public final AppCompatTextView docNumTv;

  @NonNull
  public final AppCompatTextView documentType;

  @NonNull
  public final AppCompatTextView expiryDate;

  @NonNull
  public final LinearLayout expiryDateLayout;

  @NonNull
  public final AppCompatTextView expiryDateTv;

  /**
   * faceImage and faceResult are separate lookups; bind does not check that one sits inside the
   * other.
   */
  @NonNull
  public final AppCompatImageView faceImage;

  @NonNull
  public final ConstraintLayout faceResult;

  @NonNull
  public final AppCompatTextView firstName;

  @NonNull
  public final LinearLayout firstNameLayout;

  @NonNull
  public final AppCompatTextView firstNameTv;

  @NonNull
  public final AppCompatTextView fullName;

  @NonNull
  public final AppCompatTextView issueDate;

  @NonNull
  public final LinearLayout issueDateLayout;

  @NonNull
  public final AppCompatTextView issueDateTv;

  @NonNull
  public final AppCompatTextView issuingAuthority;

  @NonNull
  public final LinearLayout issuingAuthorityLayout;

  @NonNull
  public final AppCompatTextView issuingAuthorityTv;

  @NonNull
  public final AppCompatTextView lastName;

  @NonNull
  public final LinearLayout lastNameLayout;

  @NonNull
  public final AppCompatTextView lastNameTv;

  /**
   * Found with a child lookup, so it is a view below the ScrollView root and never the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Pairs with mrzTextLayout and mrzTextTv, whose names break the usual Layout and Tv suffix
   * pattern.
   */
  @NonNull
  public final AppCompatTextView mrz;

  @NonNull
  public final LinearLayout mrzTextLayout;

  @NonNull
  public final AppCompatTextView mrzTextTv;

  @NonNull
  public final AppCompatTextView nationality;

  @NonNull
  public final LinearLayout nationalityLayout;

  @NonNull
  public final AppCompatTextView nationalityTv;

  @NonNull
  public final AppCompatTextView optionalField;

  @NonNull
  public final LinearLayout optionalFieldLayout;

  @NonNull
  public final AppCompatTextView optionalFieldTv;

  @NonNull
  public final AppCompatTextView personalId;

  @NonNull
  public final LinearLayout personalIdLayout;

  @NonNull
  public final AppCompatTextView personalIdTv;

  /**
   * resultImageOne and resultImageTwo are looked up after personalIdTv and before the sex trio,
   * matching the constructor's parameter order.
   */
  @NonNull
  public final AppCompatImageView resultImageOne;

  @NonNull
  public final AppCompatImageView resultImageTwo;

  /**
   * Last trio in the lookup order, so a missing sex_tv is reported only when every earlier view
   * was found.
   */
  @NonNull
  public final AppCompatTextView sex;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final AppCompatTextView sexTv;

  /**
   * Private so that bind is the only way to build an instance; many parameters share a type, so
   * swapping two in the call from bind would compile yet wire fields to the wrong views.
   */
  private ActivityResultBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView age, @NonNull LinearLayout ageLayout,
      @NonNull AppCompatTextView ageTv, @NonNull ComponentButtonBinding btnContinue,
      @NonNull ComponentButtonBinding btnContinuePassport, @NonNull LinearLayout contentsLayout,
      @NonNull AppCompatTextView dob, @NonNull LinearLayout dobLayout,
      @NonNull AppCompatTextView dobTv, @NonNull AppCompatTextView docNum,
      @NonNull LinearLayout docNumLayout, @NonNull AppCompatTextView docNumTv,
      @NonNull AppCompatTextView documentType,
      @NonNull AppCompatTextView expiryDate, @NonNull LinearLayout expiryDateLayout,
      @NonNull AppCompatTextView expiryDateTv, @NonNull AppCompatImageView faceImage,
      @NonNull ConstraintLayout faceResult, @NonNull AppCompatTextView firstName,
      @NonNull LinearLayout firstNameLayout, @NonNull AppCompatTextView firstNameTv,
      @NonNull AppCompatTextView fullName, @NonNull AppCompatTextView issueDate,
      @NonNull LinearLayout issueDateLayout, @NonNull AppCompatTextView issueDateTv,
      @NonNull AppCompatTextView issuingAuthority,
      @NonNull LinearLayout issuingAuthorityLayout,
      @NonNull AppCompatTextView issuingAuthorityTv, @NonNull AppCompatTextView lastName,
      @NonNull LinearLayout lastNameLayout, @NonNull AppCompatTextView lastNameTv,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView mrz,
      @NonNull LinearLayout mrzTextLayout, @NonNull AppCompatTextView mrzTextTv,
      @NonNull AppCompatTextView nationality, @NonNull LinearLayout nationalityLayout,
      @NonNull AppCompatTextView nationalityTv, @NonNull AppCompatTextView optionalField,
      @NonNull LinearLayout optionalFieldLayout, @NonNull AppCompatTextView optionalFieldTv,
      @NonNull AppCompatTextView personalId, @NonNull LinearLayout personalIdLayout,
      @NonNull AppCompatTextView personalIdTv, @NonNull AppCompatImageView resultImageOne,
      @NonNull AppCompatImageView resultImageTwo, @NonNull AppCompatTextView sex,
      @NonNull LinearLayout sexLayout, @NonNull AppCompatTextView sexTv) {
    this.rootView = rootView;
    this.age = age;
    this.ageLayout = ageLayout;
    this.ageTv = ageTv;
    this.btnContinue = btnContinue;
    this.btnContinuePassport = btnContinuePassport;
    this.contentsLayout = contentsLayout;
    this.dob = dob;
    this.dobLayout = dobLayout;
    this.dobTv = dobTv;
    this.docNum = docNum;
    this.docNumLayout = docNumLayout;
    this.docNumTv = docNumTv;
    this.documentType = documentType;
    this.expiryDate = expiryDate;
    this.expiryDateLayout = expiryDateLayout;
    this.expiryDateTv = expiryDateTv;
    this.faceImage = faceImage;
    this.faceResult = faceResult;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameTv = firstNameTv;
    this.fullName = fullName;
    this.issueDate = issueDate;
    this.issueDateLayout = issueDateLayout;
    this.issueDateTv = issueDateTv;
    this.issuingAuthority = issuingAuthority;
    this.issuingAuthorityLayout = issuingAuthorityLayout;
    this.issuingAuthorityTv = issuingAuthorityTv;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameTv = lastNameTv;
    this.main = main;
    this.mrz = mrz;
    this.mrzTextLayout = mrzTextLayout;
    this.mrzTextTv = mrzTextTv;
    this.nationality = nationality;
    this.nationalityLayout = nationalityLayout;
    this.nationalityTv = nationalityTv;
    this.optionalField = optionalField;
    this.optionalFieldLayout = optionalFieldLayout;
    this.optionalFieldTv = optionalFieldTv;
    this.personalId = personalId;
    this.personalIdLayout = personalIdLayout;
    this.personalIdTv = personalIdTv;
    this.resultImageOne = resultImageOne;
    this.resultImageTwo = resultImageTwo;
    this.sex = sex;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters have no parent to be resolved
    // against and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching: with true the inflater would return parent
    // instead of the inflated root, and bind would then be handed the wrong view; parent still
    // serves to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root has already been added to parent and
    // stays there.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ScrollView containing all the ids below; lookups stop at the
   * first missing id, so only that id is reported even if several are absent.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into a name.
    int id;
    // Each step either stores the found view and falls through or breaks out of this block;
    // reaching the return at its end means every lookup succeeded.
    missingId: {
      id = R.id.age;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // declared type, so a view with this id but another class fails with ClassCastException
      // instead of yielding null.
      AppCompatTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_layout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.age_tv;
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // Kept as a plain View because it is passed to ComponentButtonBinding.bind and not stored
      // directly.
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws surfaces ahead of a
      // missing-id error for any later view.
      ComponentButtonBinding binding_btnContinue = ComponentButtonBinding.bind(btnContinue);

      id = R.id.btnContinue_passport;
      View btnContinuePassport = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePassport == null) {
        break missingId;
      }
      // Same step as for btnContinue, placed before contents_layout in the lookup order.
      ComponentButtonBinding binding_btnContinuePassport = ComponentButtonBinding.bind(btnContinuePassport);

      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.dob;
      AppCompatTextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_layout;
      LinearLayout dobLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.dob_tv;
      AppCompatTextView dobTv = ViewBindings.findChildViewById(rootView, id);
      if (dobTv == null) {
        break missingId;
      }

      id = R.id.doc_num;
      AppCompatTextView docNum = ViewBindings.findChildViewById(rootView, id);
      if (docNum == null) {
        break missingId;
      }

      id = R.id.doc_num_layout;
      LinearLayout docNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNumLayout == null) {
        break missingId;
      }

      id = R.id.doc_num_tv;
      AppCompatTextView docNumTv = ViewBindings.findChildViewById(rootView, id);
      if (docNumTv == null) {
        break missingId;
      }

      id = R.id.document_type;
      AppCompatTextView documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      // The resource id is written with a capital D while the field is expiryDate; renaming the id
      // in the layout means changing this reference to match.
      id = R.id.expiry_Date;
      AppCompatTextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiry_date_layout;
      LinearLayout expiryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      id = R.id.expiry_date_tv;
      AppCompatTextView expiryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTv == null) {
        break missingId;
      }

      id = R.id.face_image;
      AppCompatImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.face_result;
      ConstraintLayout faceResult = ViewBindings.findChildViewById(rootView, id);
      if (faceResult == null) {
        break missingId;
      }

      id = R.id.first_name;
      AppCompatTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      LinearLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.first_name_tv;
      AppCompatTextView firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.full_name;
      AppCompatTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.issue_date;
      AppCompatTextView issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.issue_date_layout;
      LinearLayout issueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueDateLayout == null) {
        break missingId;
      }

      id = R.id.issue_date_tv;
      AppCompatTextView issueDateTv = ViewBindings.findChildViewById(rootView, id);
      if (issueDateTv == null) {
        break missingId;
      }

      id = R.id.issuing_authority;
      AppCompatTextView issuingAuthority = ViewBindings.findChildViewById(rootView, id);
      if (issuingAuthority == null) {
        break missingId;
      }

      id = R.id.issuing_authority_layout;
      LinearLayout issuingAuthorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (issuingAuthorityLayout == null) {
        break missingId;
      }

      id = R.id.issuing_authority_tv;
      AppCompatTextView issuingAuthorityTv = ViewBindings.findChildViewById(rootView, id);
      if (issuingAuthorityTv == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      LinearLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_tv;
      AppCompatTextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      // A ConstraintLayout found among the root's descendants; a view with this id but a different
      // class fails at the assignment with ClassCastException.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mrz;
      AppCompatTextView mrz = ViewBindings.findChildViewById(rootView, id);
      if (mrz == null) {
        break missingId;
      }

      id = R.id.mrz_text_layout;
      LinearLayout mrzTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mrzTextLayout == null) {
        break missingId;
      }

      id = R.id.mrz_text_tv;
      AppCompatTextView mrzTextTv = ViewBindings.findChildViewById(rootView, id);
      if (mrzTextTv == null) {
        break missingId;
      }

      id = R.id.nationality;
      AppCompatTextView nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.nationality_layout;
      LinearLayout nationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityLayout == null) {
        break missingId;
      }

      id = R.id.nationality_tv;
      AppCompatTextView nationalityTv = ViewBindings.findChildViewById(rootView, id);
      if (nationalityTv == null) {
        break missingId;
      }

      id = R.id.optional_field;
      AppCompatTextView optionalField = ViewBindings.findChildViewById(rootView, id);
      if (optionalField == null) {
        break missingId;
      }

      id = R.id.optional_field_layout;
      LinearLayout optionalFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalFieldLayout == null) {
        break missingId;
      }

      id = R.id.optional_field_tv;
      AppCompatTextView optionalFieldTv = ViewBindings.findChildViewById(rootView, id);
      if (optionalFieldTv == null) {
        break missingId;
      }

      id = R.id.personal_id;
      AppCompatTextView personalId = ViewBindings.findChildViewById(rootView, id);
      if (personalId == null) {
        break missingId;
      }

      id = R.id.personal_id_layout;
      LinearLayout personalIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalIdLayout == null) {
        break missingId;
      }

      id = R.id.personal_id_tv;
      AppCompatTextView personalIdTv = ViewBindings.findChildViewById(rootView, id);
      if (personalIdTv == null) {
        break missingId;
      }

      id = R.id.result_image_one;
      AppCompatImageView resultImageOne = ViewBindings.findChildViewById(rootView, id);
      if (resultImageOne == null) {
        break missingId;
      }

      id = R.id.result_image_two;
      AppCompatImageView resultImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (resultImageTwo == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      AppCompatTextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of any class other than ScrollView passes
      // every lookup and then fails here with ClassCastException.
      return new ActivityResultBinding((ScrollView) rootView, age, ageLayout, ageTv,
          binding_btnContinue, binding_btnContinuePassport, contentsLayout, dob, dobLayout, dobTv,
          docNum, docNumLayout, docNumTv, documentType, expiryDate, expiryDateLayout,
          expiryDateTv, faceImage, faceResult, firstName, firstNameLayout, firstNameTv, fullName,
          issueDate, issueDateLayout, issueDateTv, issuingAuthority, issuingAuthorityLayout,
          issuingAuthorityTv, lastName, lastNameLayout, lastNameTv, main, mrz, mrzTextLayout,
          mrzTextTv, nationality, nationalityLayout, nationalityTv, optionalField,
          optionalFieldLayout, optionalFieldTv, personalId, personalIdLayout, personalIdTv,
          resultImageOne, resultImageTwo, sex, sexLayout, sexTv);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form, so a
    // missing dob_layout gives a message ending in id/dob_layout after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled block lets every failed lookup share this single throw instead of repeating it
    // at each step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
