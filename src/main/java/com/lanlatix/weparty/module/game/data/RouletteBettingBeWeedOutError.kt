package com.lanlatix.weparty.module.game.data

import errors.BaseError

/**
 * This error carries no fields or message of its own, so callers can tell this case apart only by
 * its type.
 */
class RouletteBettingBeWeedOutError : BaseError()
