package profile

/** The signed-in user as the TV profile loads it; nothing of it is read yet. */
class UserModel
