package resources

import resource.ResourceUtils

/** The colour this resource id names, from the app's resources. */
val Int.resourceColor: Int
    get() = ResourceUtils.getColor(this)
