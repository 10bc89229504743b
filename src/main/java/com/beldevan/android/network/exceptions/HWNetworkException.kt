/*
 * IOException subtype with no message or cause of its own.
 */
package com.beldevan.android.network.exceptions

import java.io.IOException

class HWNetworkException : IOException()
