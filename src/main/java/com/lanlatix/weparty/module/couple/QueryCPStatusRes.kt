package com.lanlatix.weparty.module.couple

/**
 * Server answer to a couple status request; callers only check that the request succeeded.
 */
class QueryCPStatusRes
