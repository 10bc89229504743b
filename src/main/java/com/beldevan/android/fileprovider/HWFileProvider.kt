package com.beldevan.android.fileprovider

import androidx.core.content.FileProvider
import com.beldevan.android.R

/**
 * HWFileProvider is a custom implementation of FileProvider in the HW application,
 * responsible for managing secure file sharing using content URIs.
 */
class HWFileProvider : FileProvider(R.xml.file_paths)
