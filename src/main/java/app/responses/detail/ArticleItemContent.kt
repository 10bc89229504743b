package app.responses.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.article.Article
import app.callbacks.ArticleCard

@Composable
fun ArticleItemContent(
    article: Article,
    onLinkClick: (String) -> Unit
) {
    // Remembered per article so the card gets a stable callback that passes the article's url to
    // onLinkClick.
    val onClick = remember(onLinkClick, article) { { onLinkClick(article.url) } }
    ArticleCard(
        article = article,
        onTapArticle = onClick
    )
}
