package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Informacje którymi reaguje general.
 */
public interface AiGeneralInterface {
    /****************************************************************************************
     Metody interfejsu Ai dla generała.
     ****************************************************************************************/

    /**
     * Jednostka sygnalizuje że target jednostki wyszedł poza zasięg.
     *
     * @param unit
     * @param enemy
     */
    void reportTargetOutOfRange(Unit unit, Unit enemy);

    /**
     * Jednostka sygnalizuje że target jednstki wyszedł po za pole widzenia.
     *
     * @param unit
     * @param enemy
     */
    void reportTargetOutOfSight(Unit unit, Unit enemy);

    /**
     * Jednostka informuje o tym że jest pod ogniem.
     *
     * @param unit
     * @param enemy
     */
    void reportUnderFire(Unit unit, Unit enemy);

    /**
     * Jednostka została wciągnięta w walkę wręcz.
     *
     * @param unit
     * @param enemy
     */
    void reportInvolvedInCombat(Unit unit, Unit enemy);

    /**
     * Zgłoszenie. Jednostka zabiła wroga.
     *
     * @param unit
     * @param enemy
     */
    void reportEnemyKilled(Unit unit, Unit enemy);

    /**
     * Zamelduj że punkt do którego usłnostka zmierzała został osiągnięty.
     *
     * @param unit
     * @param point
     */
    void reportTargetPointReached(Unit unit, Vector3 point);

    /**
     * Generał jest informowany że jednostka wpadła w panikę
     *
     * @param unit
     */
    void reportPanic(Unit unit);
}
