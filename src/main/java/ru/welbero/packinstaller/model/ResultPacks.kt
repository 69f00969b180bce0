package ru.welbero.packinstaller.model

/**
 * ResultPacks - результат со списком пакетов
 * @property result список наборов пакетов
 * */
data class ResultPacks(val result: List<Packs>)
