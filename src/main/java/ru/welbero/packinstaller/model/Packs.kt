package ru.welbero.packinstaller.model

/**
 * Packs - пакет
 *
 * @property status статус пакета
 * @property title имя пакета
 * @property url ссылка пакета
 * */
data class Packs(
    var title: String,
    var status: String,
    var url: String
)
