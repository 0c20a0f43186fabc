/*
 * Names EditProfileViewModel by its fully qualified class name as a string key, alongside a static
 * field of that type.
 */
package com.pribetix.android.user.profile.editprofile;

public final class EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static com.pribetix.android.user.profile.editprofile.EditProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pribetix.android.user.profile.editprofile.EditProfileViewModel";
}
