/*
 * Shows the gallery full screen: a top bar with a back button and a position counter, over a
 * horizontal pager of fitted images. The pager state alone drives both the counter and the visible
 * page, so a swipe updates the title with no other state. Back pops the navigation stack.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import app.buttons.HWIconButton
import app.vitae.AppColorsLocal
import coil.compose.AsyncImage
import topbar.TopBarView

/** One picture of the gallery full screen; swiping shows the others, the title gives "n/total". */
@Composable
fun ImageGalleryDetail(
    mediaUrls: Array<String>,
    currentIndex: Int,
    navController: NavController,
) {
    // The state is remembered, so currentIndex only sets the first page; the page count is read
    // from the array through the lambda.
    val pagerState = rememberPagerState(initialPage = currentIndex) { mediaUrls.size }
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .background(AppColorsLocal.current.secondary)
            .fillMaxSize(),
    ) {
        // currentPage is zero-based, hence the +1: on the third of 5 pictures the page is 2 and
        // the title reads "3/5".
        TopBarView(
            title = "${pagerState.currentPage + 1}/${mediaUrls.size}",
            navigationIcon = {
                HWIconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        // Each page loads its URL asynchronously, and ContentScale.Fit shows the whole picture,
        // leaving the secondary background around it when the aspect ratios differ.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            AsyncImage(
                model = mediaUrls[page],
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
