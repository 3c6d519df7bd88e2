/*
 * Groups two array-backed ObjectPools of 256 slots each with a 32-slot array of SolverVariable
 * references, all created by the constructor.
 */
package layout.solver.pool;

import androidx.constraintlayout.core.SolverVariable;

public class SolverPools {
        public final ObjectPool variablePool;
        public final ObjectPool constraintPool;

        public SolverVariable[] unusedVariables;

        public SolverPools() {
            this.variablePool = new ObjectPool();
            this.constraintPool = new ObjectPool();
            this.unusedVariables = new SolverVariable[32];
        }
}
