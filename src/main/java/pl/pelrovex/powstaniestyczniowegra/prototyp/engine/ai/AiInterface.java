package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Informacje dostępne przez oba interface
 */
public interface AiInterface {
    /**
     * Zwraca jednostką którą zarządza sterownik.
     *
     * @return
     */
    Unit getUnit();

    /**
     * Tylko sterowniki jednostek podległych generałowi powinny posiadać metodę ustawienia
     * generała
     *
     * @param general
     */
    void setGeneral(AiGeneralControler general);

    /**
     * Zwraca generała.
     *
     * @return
     */
    AiGeneralControler getGeneral();

    /**
     * Niektóre sterowniki muszą mieć swojego generała. Inne mogą ale niekoniecznie
     *
     * @return
     */
    boolean hasGeneral();

    /**
     * Zwraca informację czy jednostka jest generałem.
     *
     * @return
     */
    boolean isGeneral();

    /****************************************************************************************
     * Metody do obsłgi przez Sterowniki walki
     ****************************************************************************************/


    /**
     * Zwraca atakowaną jednostkę
     *
     * @return
     */
    Unit getTargetEnemy();

    /**
     * Zwraca punkt docelowy
     *
     * @return
     */
    Vector3 getTargetPoint();

    /****************************************************************************************
     * Metody dostepne przez interface Ai
     ****************************************************************************************/

    /**
     * Metoda działa na zasadzie odbioru distress call. Kazdy podwladny generala może w razie
     * potrzeby wysłać sygnał distress call do swojego generała.
     *
     * @param commandedUnit
     * @param enemy
     * @param distanceToEnemy
     */
    void updateBattleOverview(Unit commandedUnit, Unit enemy, float distanceToEnemy);

    /**
     * Przygotowuje ogólny plan bitwy dla jednostki i jej przełożonych.
     */
    void resetBattleOverview();

    /**
     * Analizuje przegląd pola walki. Przygotowuje ogólny plan bitwy dla jednostki i jej podwladnych.
     */
    void analiseBattleOvierview();

    /**
     * Zwraca informację czy wróg jest widoczny.
     *
     * @param enemy
     * @return
     */
    boolean isEnemyVisible(Unit enemy);

    /****************************************************************************************
            Metody interfejsu Ai.
     ****************************************************************************************/

    /**
     * Ta metoda powinna być wywołana gdy unit ma target point, a obecny wróg wyszedł z zasięgu
     * lub z pola widzenia.
     */
    void checkTargetPoint();


    /**
     * Wywoływane gdy jednostka nie może juz widzieć celu i strzelać do niego.
     */
    void enemyOutOfSight();

    /**
     * Metoda jest wywoływana gdy widać do cielu, ale nie można jeszcze strzelać. Jest zadaniem tej
     * metody zdecydować czy jednostka ma się zbliżyć czy się wycofać?
     *
     * @param enemy
     */
    void enemyInSight(Unit enemy);

    /**
     * Metoda Wywoływane gdy Unit znadzie się w zasiegu.
     *
     * @param enemy
     */
    void enemyInRange(Unit enemy);


    /**
     * Wywoływane gdy atakowany cel wyszedł poza pole widzenia.
     *
     * @param notAtakable
     */
    void targetOutOfSight(Unit notAtakable);

    /**
     * Metoda wywoływana gdzie atakowana jednostka wyszła z zasiegu.
     *
     * @param notInRange
     */
    void targetOutOfRange(Unit notInRange);

    /**
     * Jedostka jest pod ogniem.
     *
     * @param enemy
     */
    void unitIsUnderFire(Unit enemy);

    /**
     * Ai jest wciagnięty w walkę wręcz.
     * @param enemy
     */
    void unitInvolvedInCombat(Unit enemy);

    /**
     * Metoda wywoływana gdy zabiłem wroga. Można zaktualizować przegląd pola walki.
     *  @param enemyUnit
     */
    void enemyKilled(Unit enemyUnit);

    /**
     * Kiedy jednostka dotarła do punktu, Ai dostaje informację o tym.
     *
     * @param point
     */
    void targetPointReached(Vector3 point);

    /**
     * Jednostka wpadła w panikę, więc Ai przekazuje sterowanie Ai paniki.
     */
    void underPanic();



}
