package app.profile.binding

/*
 * The names EditProfileActivity reads the edit-profile views under, for the fields of
 * EditProfileBinding that hold them (see EditProfileBinding.bind for the layout ids).
 */
val EditProfileBinding.topBar get() = vwCtb
val EditProfileBinding.headerLayout get() = avatarContainer
val EditProfileBinding.actionLayout get() = containerHeader
val EditProfileBinding.bodyLayout get() = containerMain
val EditProfileBinding.footerLayout get() = containerFooter
val EditProfileBinding.etName get() = editName
val EditProfileBinding.etAddBio get() = editSignature
val EditProfileBinding.clearIcon get() = ivClearTag
val EditProfileBinding.photoRv get() = rvTag
val EditProfileBinding.counterText get() = vwTagCount
val EditProfileBinding.labelName get() = vwName
val EditProfileBinding.labelSignature get() = vwSign
val EditProfileBinding.labelTag get() = vwTag
val EditProfileBinding.saveText get() = vwUpdate
