package com.lanlevio.language.data

/**
 * The phrase books read by Gson from assets/data.json: one list per category, each entry holding
 * the phrases of one language code.
 */
data class PrData(
    val phrasesConversation: List<PhrasesConversation> = emptyList(),
    val phrasesNumbers: List<PhrasesNumber> = emptyList(),
    val phrasesDate: List<PhrasesDate> = emptyList(),
    val phrasesWeek: List<PhrasesWeek> = emptyList(),
    val phrasesMonth: List<PhrasesMonth> = emptyList(),
    val phrasesHotel: List<PhrasesHotel> = emptyList(),
    val phrasesCar: List<PhrasesCar> = emptyList(),
    val phrasesSigns: List<PhrasesSign> = emptyList(),
    val phrasesTransportation: List<PhrasesTransportation> = emptyList(),
    val phrasesServices: List<PhrasesService> = emptyList(),
    val phrasesRestaurant: List<PhrasesRestaurant> = emptyList(),
    val phrasesPayment: List<PhrasesPayment> = emptyList(),
    val phrasesStore: List<PhrasesStore> = emptyList(),
    val phrasesColor: List<PhrasesColor> = emptyList(),
    val phrasesSickness: List<PhrasesSicknes> = emptyList()
)
