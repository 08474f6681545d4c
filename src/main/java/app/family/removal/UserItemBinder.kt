package app.family.removal

/**
 * A member row's link to the screen that lists the members (its adapter, pet and callbacks).
 */
class UserItemBinder(val fragment: PetShareUsersFragment)
