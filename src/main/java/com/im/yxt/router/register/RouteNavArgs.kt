package com.im.yxt.router.register

/**
 * What MainScreenRouter hands on with a destination: the route's Args, read from the entry's
 * arguments by routeWithArgsValue. The screens read the same Args from the entry themselves.
 */
class RouteNavArgs<T>(val args: T)
