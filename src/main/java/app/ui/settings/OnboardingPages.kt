package app.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.intro.IntroPageModel
import app.intro.IntroVisualType
import app.intro.ServiceVisualItem
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ThemeColors

/**
 * The intro pager's pages: a picture (the page's image, or a card for Services pages) with its
 * service chips, then the title, the animated line and the description.
 */
object OnboardingPages {
    @Composable
    fun introPage(page: IntroPageModel, selected: Boolean, offset: Float, enabled: Boolean, modifier: Modifier) {
        // Without animation both parts show at once; otherwise they appear once the page is
        // selected.
        val bannerVisible = remember { mutableStateOf(!enabled) }
        val contentVisible = remember { mutableStateOf(!enabled) }
        LaunchedEffect(selected) {
            if (selected) DelayedVisibilityCoroutine(bannerVisible, contentVisible)(this)
        }
        Column(
            modifier.padding(horizontal = 24.dp).graphicsLayer(GraphicsLayerBlock(0, offset, enabled)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AnimatedVisibility(bannerVisible.value, enter = fadeIn()) {
                illustration(page, offset, selected, Modifier.fillMaxWidth())
            }
            Spacer(Modifier.height(24.dp))
            AnimatedVisibility(contentVisible.value, enter = fadeIn()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    pageText(page.title, 22, FontWeight.Bold, AppColors.textPrimary)
                    if (page.showRecipientAnimation) CarouselPreview(selected && enabled, enabled)
                    if (page.animatedWords.isNotEmpty()) {
                        page.animatedLinePrefix?.let { pageText(it, 16, FontWeight.Normal, Color(0xFF626572)) }
                        CarouselContent(page.animatedWords, selected && enabled, enabled, page.animatedWordMinWidth)
                        page.animatedLineSuffix?.let { pageText(it, 16, FontWeight.Normal, Color(0xFF626572)) }
                    }
                    if (page.description.isNotEmpty()) {
                        Spacer(Modifier.height(8.dp))
                        pageText(page.description, 16, FontWeight.Normal, Color(0xFF626572))
                    }
                }
            }
        }
    }

    @Composable
    fun illustration(page: IntroPageModel, offset: Float, selected: Boolean, modifier: Modifier) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            if (page.visualType == IntroVisualType.Brand) pageImage(page, offset) else borderedCard(page, offset, selected)
            if (page.services.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                itemList(page.services, offset)
            }
        }
    }

    /**
     * The Services pages' picture: a card with the page image over placeholder lines, lifted
     * while its page is selected.
     */
    @Composable
    fun borderedCard(page: IntroPageModel, offset: Float, selected: Boolean) {
        Card(
            modifier = Modifier.fillMaxWidth(0.8f).graphicsLayer(GraphicsLayerBlock(1, if (selected) -8f else 0f, selected)),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, if (selected) AppColors.accent else AppColors.dotColor),
        ) {
            unsafeCast<@Composable () -> Unit>(IntroImageHeader(page))()
        }
    }

    @Composable
    fun pageIndicator() {
        Box(Modifier.fillMaxWidth().height(10.dp).background(ThemeColors.placeholder, RoundedCornerShape(50)))
    }

    @Composable
    fun listItem(item: ServiceVisualItem) {
        Row(
            Modifier.fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .border(1.dp, AppColors.dotColor, RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(item.iconRes), null, Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
            Text(item.title, color = AppColors.textPrimary, fontSize = 14.sp, fontFamily = AppTypography.fontFamily)
        }
    }
}

@Composable
private fun pageText(text: String, size: Int, weight: FontWeight, color: Color) {
    Text(
        text,
        color = color,
        fontSize = size.sp,
        fontWeight = weight,
        fontFamily = AppTypography.fontFamily,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun pageImage(page: IntroPageModel, offset: Float) {
    Image(
        painterResource(page.imageRes),
        page.imageDescription,
        Modifier.height(160.dp).fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun itemList(items: List<*>, offset: Float) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { OnboardingPages.listItem(it as ServiceVisualItem) }
    }
}
