/*
 * Pairs a string key holding EditProfileViewModel's full class name with a static field declared
 * with that type.
 */
package com.pribetix.android.user.profile.editprofile;

public final class EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static com.pribetix.android.user.profile.editprofile.EditProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pribetix.android.user.profile.editprofile.EditProfileViewModel";
}
