/*
 * A FrameLayout that inflates a layout holding a letter view, a rounded image view, a placeholder
 * icon and a progress bar, and drives them all from one mutable NorthstarAvatarData. The
 * constructor reads xml attributes into that data. applyContent then pushes the data through
 * visibility, initial letter, image loading and sizing, in that order. Images load through a
 * pluggable ImageLoader.Client; until setImageLoader is called a no-op client is used, so an image
 * from xml only loads once a real client is set. setContent replaces the data and reapplies
 * everything, while setSize and setShape change only appearance.
 */
package com.oblera.android.rocket.northstarui.components.avatar

import android.content.Context
import android.net.Uri
import android.support.annotation.AttrRes
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.oblera.android.rocket.northstarui.ImageLoader
import com.oblera.android.rocket.northstarui.R

import java.util.Locale

/**
 * Shows an avatar image. If no image is set, it shows the first letter or digit of the name instead.
 * If there is no name either, it shows a placeholder icon.
 * Content, size and shape can be passed as xml attributes.
 */
class NorthstarAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The int values are what the xml avatarSize attribute and NorthstarAvatarData.size carry;
     * setAvatarSize compares them as plain ints.
     */
    enum class SIZE(val value: Int) {
        XSMALL(1),
        SMALL(2),
        DEFAULT(3),
        MEDIUM(4),
        LARGE(5),
        XLARGE(6),
    }

    enum class SHAPE(val value: Int) {
        CIRCLE(1),
        SQUARE(2),
    }

    /**
     * Both are in sp and apply only to SMALL and XSMALL.
     */
    private val avatarSmallTextSize = 16.0f
    private val avatarXSmallTextSize = 12.0f

    // Loads nothing; used until a real loader is set
    private val emptyImageLoader: ImageLoader.Client = ImageLoader.Client { _, _, _, _ -> }

    private var avatarText: TextView
    private val avatarTextSize: Float
    private var avatarImage: RoundedImageView
    private var avatarIcon: ImageView

    private var imageLoader: ImageLoader.Client
    private var imageLoaderCallback: ImageLoader.Callback

    private var avatarData: NorthstarAvatarData
    private var shape: SHAPE = SHAPE.CIRCLE
    private var attrs: AttributeSet? = null
    @AttrRes private var defStyleAttr: Int = 0

    init {
        View.inflate(context, R.layout.layout_avatar_view, this)

        avatarText = findViewById(R.id.avatar_text)
        // Captured in pixels before any resize, so setAvatarSize can restore the layout's own text
        // size after a SMALL or XSMALL size was applied.
        avatarTextSize = avatarText.textSize
        avatarImage = findViewById(R.id.avatar_image)
        avatarIcon = findViewById(R.id.avatar_icon)

        imageLoader = emptyImageLoader
        // Both outcomes hide the spinner; on error the image view is also hidden so the letter or
        // icon behind it remains.
        imageLoaderCallback = object : ImageLoader.Callback {
            override fun onSuccess() {
                setLoading(false)
            }

            override fun onError() {
                avatarImage.visibility = View.GONE
                setLoading(false)
            }
        }

        // Blank strings mean no content, so with no attributes the avatar shows the placeholder
        // icon at DEFAULT size.
        avatarData = NorthstarAvatarData("", "", "")
        shape = SHAPE.CIRCLE

        // fetchAttributes reads these fields, so they must be stored before it is called.
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        fetchAttributes()
    }

    private fun fetchAttributes() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NorthstarAvatar, defStyleAttr, 0)
        try {
            val id = typedArray.getString(R.styleable.NorthstarAvatar_id)
            val name = typedArray.getString(R.styleable.NorthstarAvatar_name)
            val image = typedArray.getString(R.styleable.NorthstarAvatar_image)
            val shape = typedArray.getInt(R.styleable.NorthstarAvatar_shape, SHAPE.CIRCLE.value)

            // Any value other than SQUARE's, such as 0 or 3, falls back to CIRCLE.
            this.shape = if (shape == SHAPE.SQUARE.value) SHAPE.SQUARE else SHAPE.CIRCLE
            setShape(shape)

            // A missing attribute keeps the blank default.
            if (id != null) avatarData.id = id
            if (name != null) avatarData.name = name
            if (image != null) avatarData.image = image

            // The value is not checked, so an unknown int reaches setAvatarSize and gets the base
            // dimensions.
            avatarData.size = typedArray.getInt(R.styleable.NorthstarAvatar_avatarSize, SIZE.DEFAULT.value)

            applyContent()

            val placeholderDrawableId = typedArray.getResourceId(R.styleable.NorthstarAvatar_placeholderDrawable, R.drawable.ic_avatar_placeholder)
            avatarIcon.setImageResource(placeholderDrawableId)
        } finally {
            typedArray.recycle()
        }
    }

    private fun applyContent() {
        setVisibility(avatarData)
        setAvatarText(avatarData.name)
        setAvatarImage(avatarData.image)
        setAvatarSize(avatarData.size)
    }

    private fun setAvatarSize(size: Int) {
        var avatarSize = context.resources.getDimensionPixelSize(R.dimen.northstar_avatar_size)
        var placeholderSize = context.resources.getDimensionPixelSize(R.dimen.northstar_avatar_placeholder)
        avatarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, avatarTextSize)
        when (size) {
            SIZE.XSMALL.value -> {
                avatarSize = getDimensionPixelSize(R.dimen.northstar_avatar_size_xsmall)
                placeholderSize = getDimensionPixelSize(R.dimen.northstar_avatar_placeholder_xsmall)
                avatarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, avatarXSmallTextSize)
            }
            SIZE.SMALL.value -> {
                avatarSize = getDimensionPixelSize(R.dimen.northstar_avatar_size_small)
                placeholderSize = getDimensionPixelSize(R.dimen.northstar_avatar_placeholder_small)
                avatarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, avatarSmallTextSize)
            }
            SIZE.MEDIUM.value -> avatarSize = getDimensionPixelSize(R.dimen.northstar_avatar_size_medium)
            SIZE.LARGE.value -> avatarSize = getDimensionPixelSize(R.dimen.northstar_avatar_size_large)
            SIZE.XLARGE.value -> avatarSize = getDimensionPixelSize(R.dimen.northstar_avatar_size_xlarge)
        }

        // The placeholder size applies to the icon and the spinner, the avatar size to the letter
        // and the image.
        avatarIcon.layoutParams.width = placeholderSize
        avatarIcon.layoutParams.height = placeholderSize

        val progressBar: ProgressBar = findViewById(R.id.avatarProgressBar)
        progressBar.layoutParams.width = placeholderSize

        val progressBarAgain: ProgressBar = findViewById(R.id.avatarProgressBar)
        progressBarAgain.layoutParams.height = placeholderSize

        avatarText.layoutParams.width = avatarSize
        avatarText.layoutParams.height = avatarSize
        avatarImage.layoutParams.width = avatarSize
        avatarImage.layoutParams.height = avatarSize

        // Layout params were changed in place, so each view needs a new layout pass for the sizes
        // to take effect.
        avatarIcon.requestLayout()
        progressBarAgain.requestLayout()
        avatarText.requestLayout()
        avatarImage.requestLayout()
    }

    private fun getDimensionPixelSize(resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }

    // Image is shown when set; the placeholder icon only when there is no name
    private fun setVisibility(content: NorthstarAvatarInterface) {
        // Whitespace-only strings count as empty. The icon depends only on the name, so a blank
        // name with an image shows both icon and image.
        val imageEmpty = content.image.trim().isEmpty()
        avatarImage.visibility = if (imageEmpty) View.GONE else View.VISIBLE

        val nameEmpty = content.name.trim().isEmpty()
        avatarIcon.visibility = if (nameEmpty) View.VISIBLE else View.GONE
    }

    private fun setAvatarImage(image: String) {
        if (image.trim().isNotEmpty()) {
            // With the no-op loader this does nothing and the callback never runs.
            imageLoader.loadImage(avatarImage, Uri.parse(image), 0, imageLoaderCallback)
        }
    }

    private fun setAvatarText(text: String) {
        // Takes the first letter or digit of the trimmed, uppercased name: "  #anna" gives "A",
        // while "@!" has none and falls back to "@". A non-blank name also hides the spinner.
        val trimmedText = text.trim().uppercase(Locale.getDefault())
        if (trimmedText.isNotEmpty()) {
            setLoading(false)

            for (character in trimmedText) {
                if (character.isLetter() || character.isDigit()) {
                    avatarText.text = character.toString()
                    return
                }
            }

            avatarText.text = trimmedText.first().toString()
        } else {
            avatarText.text = ""
        }
    }

    /**
     * Optional, sets an image loader and loads the current image with it, if there is one.
     */
    fun setImageLoader(imageLoader: ImageLoader.Client) {
        this.imageLoader = imageLoader
        // A blank image triggers no load.
        if (avatarData.image.trim().isNotEmpty()) {
            setAvatarImage(avatarData.image)
        }
    }

    fun setContent(content: NorthstarAvatarInterface) {
        // Every field is replaced, so blank values clear the image or letter and the size is reset
        // too.
        avatarData.id = content.id
        avatarData.name = content.name
        avatarData.image = content.image
        avatarData.size = content.size

        applyContent()
    }

    /**
     * The size is not written into avatarData, so a later setContent applies the stored size
     * again.
     */
    fun setSize(size: SIZE = SIZE.DEFAULT) {
        setAvatarSize(size.value)
    }

    /**
     * Only SQUARE's value gives square corners; every other value makes the image oval and gives
     * the letter the round background.
     */
    private fun setShape(shape: Int) {
        if (shape == SHAPE.SQUARE.value) {
            avatarImage.isOval = false
            avatarText.setBackgroundResource(R.drawable.avatar_rounded_corner_background)
        } else {
            avatarImage.isOval = true
            avatarText.setBackgroundResource(R.drawable.avatar_text_background)
        }
    }

    fun getShape(): SHAPE {
        return shape
    }

    /**
     * Updates the field that getShape returns, then the views.
     */
    fun setShape(value: SHAPE) {
        shape = value
        setShape(value.value)
    }

    fun setLoading(loading: Boolean) {
        // A request to show loading is ignored while a name or an image is set, so the spinner
        // only replaces the icon when both are blank.
        if (loading && avatarData.name.trim().isNotEmpty()) {
            return
        }

        if (loading && avatarData.image.trim().isNotEmpty()) {
            return
        }

        if (loading) {
            avatarIcon.visibility = View.GONE
            val progressBar: ProgressBar = findViewById(R.id.avatarProgressBar)
            progressBar.visibility = View.VISIBLE
        } else {
            // Hiding the spinner leaves the icon hidden; only setVisibility, through setContent,
            // shows it again.
            val progressBar: ProgressBar = findViewById(R.id.avatarProgressBar)
            progressBar.visibility = View.GONE
        }
    }
}
