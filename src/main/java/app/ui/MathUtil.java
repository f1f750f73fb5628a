package app.ui;

public class MathUtil
{
    public static int average(int[] values)
    {
        // An empty array returns 0 and avoids dividing by zero.
        if (values.length <= 0)
        {
            return 0;
        }
        else
        {
            int sum = 0;

            for (int i = 0; i < values.length; ++i)
            {
                int value = values[i];
                // The int sum can overflow for large values.
                sum += value;
            }

            // Integer division truncates toward zero: {1, 2} gives 1 and {-1, -2} gives -1.
            int average = sum / values.length;
            return average;
        }
    }
}
