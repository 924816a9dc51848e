package invite.data

/**
 * Invite configuration answered by the server; the app reads none of its fields.
 */
class InviteConfigRes
