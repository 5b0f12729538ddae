package uk.co.valroro.giphy

fun listOf(searchResult: GiphySearchResult): List<GifSet> = searchResult.data.map { GifSet.create(it) }

// Splits the screen width between two gifs in proportion to their low-res widths
fun proportionalWidths(first: GifSet, second: GifSet, screenWidth: Int): Pair<Int, Int> =
        (first.loRes.width + second.loRes.width).let {
            // Guards against division by zero; if both widths are 0, both results are 0.
            Math.max(it, 1).let {
                // Widths 100 and 200 with screen 1000 give 333 and 666, since integer division may
                // leave the total short.
                first.loRes.width * screenWidth / it to second.loRes.width * screenWidth / it
            }
        }
