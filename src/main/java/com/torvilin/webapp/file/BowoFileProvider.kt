/*
 * Empty subclass of AndroidX FileProvider; all behavior comes from FileProvider itself.
 */
package com.torvilin.webapp.file

import androidx.core.content.FileProvider

class BowoFileProvider : FileProvider() {

}
