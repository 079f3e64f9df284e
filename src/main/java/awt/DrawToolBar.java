/*
 * Builds the horizontal drawing tool bar and keeps its buttons' enabled state in step with the
 * main frame's MMI model. init creates every button disabled, wires each drawing toggle to the
 * inner ButtonAction with a DrawHandle type, and wires the property and alignment buttons to their
 * own action classes. It then registers as an observer, so buttons only become usable once the
 * model notifies. update enables the drawing and property buttons from isCanDraw and the alignment
 * buttons from isCanGroup. The drawing toggles share one ButtonGroup, so selecting one deselects
 * the rest.
 */
package awt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class DrawToolBar extends JToolBar implements Observer {
	private GBFrame gbFrame;
	/**
	 * Mutually exclusive drawing tools, all in one ButtonGroup; resetButton has no action listener
	 * and serves as the neutral selection.
	 */
	private JToggleButton resetButton, lineButton, rectButton, polygonButton,
			elpsButton, arcButton, txtButton, dasButton, timeButton,
			btnButton, imgButton, barButton, trendButton, xyplotButton;
	/**
	 * Push buttons for line style, color, font and alignment, each built with the frame; unlike
	 * the toggles, they belong to no group and hold no selected state.
	 */
	private JButton lsButton, cfButton, fntButton, alButton, arButton,
			atButton, abButton, avcButton, ahcButton;

	/**
	 * Package-private constructor; the frame passed in supplies the MMI model this bar observes.
	 */
	DrawToolBar(GBFrame gbFrame) {
		super(JToolBar.HORIZONTAL);
		this.gbFrame = gbFrame;
		init();
	}

	/**
	 * Buttons are added in display order, so the order of the add calls here is the left-to-right
	 * order on the bar.
	 */
	private void init() {
		setAlignmentX(Component.LEFT_ALIGNMENT);
		// Not floatable, so the bar stays in its container and cannot be dragged out.
		setFloatable(false);
		/*
		 * 以下为绘图按钮组
		 */
		ButtonGroup drawGroup = new ButtonGroup();
		// 重置按钮
		resetButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/arrow.gif")));
		// Every button starts disabled; the first MMI model notification decides which ones become
		// enabled.
		resetButton.setEnabled(false);
		resetButton.setBorderPainted(false);
		// Each button gets its own ButtonListener mouse listener; the border is switched off here
		// and again on every update.
		resetButton.addMouseListener(new ButtonListener(resetButton));
		// Joining the group is what lets update select this button to clear any chosen drawing
		// tool.
		drawGroup.add(resetButton);
		this.add(resetButton);
		// 画线段按钮
		lineButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/line.gif")));
		lineButton.setEnabled(false);
		lineButton.setBorderPainted(false);
		lineButton.addMouseListener(new ButtonListener(lineButton));
		// Each toggle gets its own ButtonAction holding one DrawHandle type constant; pressing it
		// switches the active panel into drawing that type.
		lineButton.addActionListener(new ButtonAction(DrawHandle.LINE));
		drawGroup.add(lineButton);
		this.add(lineButton);
		// 画矩形按钮
		rectButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/rect.gif")));
		rectButton.setEnabled(false);
		rectButton.setBorderPainted(false);
		rectButton.addMouseListener(new ButtonListener(rectButton));
		rectButton.addActionListener(new ButtonAction(DrawHandle.RECTANGLE));
		drawGroup.add(rectButton);
		this.add(rectButton);
		// 画多边形按钮
		polygonButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/polygon.gif")));
		polygonButton.setEnabled(false);
		polygonButton.setBorderPainted(false);
		polygonButton.addMouseListener(new ButtonListener(polygonButton));
		polygonButton.addActionListener(new ButtonAction(DrawHandle.POLYGON));
		drawGroup.add(polygonButton);
		this.add(polygonButton);
		// 画椭圆或圆按钮
		elpsButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/ellipse.gif")));
		elpsButton.setEnabled(false);
		elpsButton.setBorderPainted(false);
		elpsButton.addMouseListener(new ButtonListener(elpsButton));
		elpsButton.addActionListener(new ButtonAction(DrawHandle.ELLIPSE));
		drawGroup.add(elpsButton);
		this.add(elpsButton);
		// 画弧按钮
		arcButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/arc.gif")));
		arcButton.setEnabled(false);
		arcButton.setBorderPainted(false);
		arcButton.addMouseListener(new ButtonListener(arcButton));
		arcButton.addActionListener(new ButtonAction(DrawHandle.ARC));
		drawGroup.add(arcButton);
		this.add(arcButton);
		// 画文本按钮
		txtButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/text.gif")));
		txtButton.setEnabled(false);
		txtButton.setBorderPainted(false);
		txtButton.addMouseListener(new ButtonListener(txtButton));
		txtButton.addActionListener(new ButtonAction(DrawHandle.TEXT));
		drawGroup.add(txtButton);
		this.add(txtButton);
		// 画动态数据点按钮
		dasButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/daspoint.gif")));
		dasButton.setEnabled(false);
		dasButton.setBorderPainted(false);
		dasButton.addMouseListener(new ButtonListener(dasButton));
		dasButton.addActionListener(new ButtonAction(DrawHandle.DASPOINT));
		drawGroup.add(dasButton);
		this.add(dasButton);
		// 画动态时间按钮
		timeButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/time.gif")));
		timeButton.setEnabled(false);
		timeButton.setBorderPainted(false);
		timeButton.addMouseListener(new ButtonListener(timeButton));
		timeButton.addActionListener(new ButtonAction(DrawHandle.TIME));
		drawGroup.add(timeButton);
		this.add(timeButton);
		// 画按钮按钮
		btnButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/button.gif")));
		btnButton.setEnabled(false);
		btnButton.setBorderPainted(false);
		btnButton.addMouseListener(new ButtonListener(btnButton));
		btnButton.addActionListener(new ButtonAction(DrawHandle.BUTTON));
		drawGroup.add(btnButton);
		this.add(btnButton);

		// Separators are visual only; the toggles on both sides of this one remain in the same
		// ButtonGroup.
		this.addSeparator();
		// 画图形按钮
		imgButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/image.gif")));
		imgButton.setEnabled(false);
		imgButton.setBorderPainted(false);
		imgButton.addMouseListener(new ButtonListener(imgButton));
		imgButton.addActionListener(new ButtonAction(DrawHandle.IMAGE));
		drawGroup.add(imgButton);
		this.add(imgButton);
		// 画条形图按钮
		barButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/bar.gif")));
		barButton.setEnabled(false);
		barButton.setBorderPainted(false);
		barButton.addMouseListener(new ButtonListener(barButton));
		barButton.addActionListener(new ButtonAction(DrawHandle.BAR));
		drawGroup.add(barButton);
		this.add(barButton);
		// 画趋势图按钮
		trendButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/trend.gif")));
		trendButton.setEnabled(false);
		trendButton.setBorderPainted(false);
		trendButton.addMouseListener(new ButtonListener(trendButton));
		trendButton.addActionListener(new ButtonAction(DrawHandle.TREND));
		drawGroup.add(trendButton);
		this.add(trendButton);
		// 画相关趋势图按钮
		xyplotButton = new JToggleButton(new ImageIcon(getClass().getResource(
				"/image/xyplot.png")));
		xyplotButton.setEnabled(false);
		xyplotButton.setBorderPainted(false);
		xyplotButton.addMouseListener(new ButtonListener(xyplotButton));
		xyplotButton.addActionListener(new ButtonAction(DrawHandle.XYPLOT));
		drawGroup.add(xyplotButton);
		this.add(xyplotButton);

		// Separator before the push buttons, which are not added to drawGroup.
		this.addSeparator();
		/*
		 * 以下为属性设置按钮组
		 */
		// 线型参照按钮
		lsButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/linestyle.gif")));
		lsButton.setEnabled(false);
		lsButton.setBorderPainted(false);
		lsButton.addMouseListener(new ButtonListener(lsButton));
		// Property actions are built with the frame, not with a draw type.
		lsButton.addActionListener(new LineStyleAction(gbFrame));
		this.add(lsButton);
		// 颜色参照按钮
		cfButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/color.gif")));
		cfButton.setEnabled(false);
		cfButton.setBorderPainted(false);
		cfButton.addMouseListener(new ButtonListener(cfButton));
		cfButton.addActionListener(new ColorAction(gbFrame));
		this.add(cfButton);
		// 文字样式参照按钮
		fntButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/font.gif")));
		fntButton.setEnabled(false);
		fntButton.setBorderPainted(false);
		fntButton.addMouseListener(new ButtonListener(fntButton));
		fntButton.addActionListener(new FontAction(gbFrame));
		this.add(fntButton);

		this.addSeparator();
		/*
		 * 以下为图形整齐按钮组
		 */
		/* 左对齐按钮 */
		alButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/alignleft.gif")));
		alButton.setEnabled(false);
		alButton.setBorderPainted(false);
		alButton.addMouseListener(new ButtonListener(alButton));
		// Alignment actions are also built with the frame; update enables them only when the model
		// reports isCanGroup.
		alButton.addActionListener(new AlignLeftAction(gbFrame));
		this.add(alButton);
		/* 右对齐按钮 */
		arButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/alignright.gif")));
		arButton.setEnabled(false);
		arButton.setBorderPainted(false);
		arButton.addMouseListener(new ButtonListener(arButton));
		arButton.addActionListener(new AlignRightAction(gbFrame));
		this.add(arButton);
		/* 上对齐按钮 */
		atButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/aligntop.gif")));
		atButton.setEnabled(false);
		atButton.setBorderPainted(false);
		atButton.addMouseListener(new ButtonListener(atButton));
		atButton.addActionListener(new AlignTopAction(gbFrame));
		this.add(atButton);
		/* 下对齐按钮 */
		abButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/alignbottom.gif")));
		abButton.setEnabled(false);
		abButton.setBorderPainted(false);
		abButton.addMouseListener(new ButtonListener(abButton));
		abButton.addActionListener(new AlignBottomAction(gbFrame));
		this.add(abButton);
		/* 垂直居中对齐按钮 */
		avcButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/aligncenter.gif")));
		avcButton.setEnabled(false);
		avcButton.setBorderPainted(false);
		avcButton.addMouseListener(new ButtonListener(avcButton));
		avcButton.addActionListener(new AlignCenterAction(gbFrame));
		this.add(avcButton);
		/* 水平居中对齐按钮 */
		ahcButton = new JButton(new ImageIcon(getClass().getResource(
				"/image/alignmiddle.gif")));
		ahcButton.setEnabled(false);
		ahcButton.setBorderPainted(false);
		// Only this button also turns off focus painting.
		ahcButton.setFocusPainted(false);
		ahcButton.addMouseListener(new ButtonListener(ahcButton));
		ahcButton.addActionListener(new AlignMiddleAction(gbFrame));
		this.add(ahcButton);

		// Registration comes after every button field is assigned, which update relies on because
		// it touches all of them.
		gbFrame.getMMIModel().addObserver(this);
	}

	/**
	 * Called on each model notification; o is cast to MMIModel, so this observer must only be
	 * added to that model.
	 */
	public void update(Observable o, Object arg) {
		MMIModel mmi = (MMIModel) o;
		resetButton.setBorderPainted(false);
		// The same isCanDraw flag drives all 14 toggles and the three property buttons.
		resetButton.setEnabled(mmi.isCanDraw());
		// When not drawing, selecting the reset toggle deselects whichever drawing tool was
		// chosen, because they share drawGroup; while drawing, the current selection is kept.
		if (!mmi.isDrawing())
			resetButton.setSelected(true);
		lineButton.setBorderPainted(false);
		lineButton.setEnabled(mmi.isCanDraw());
		rectButton.setBorderPainted(false);
		rectButton.setEnabled(mmi.isCanDraw());
		polygonButton.setBorderPainted(false);
		polygonButton.setEnabled(mmi.isCanDraw());
		elpsButton.setBorderPainted(false);
		elpsButton.setEnabled(mmi.isCanDraw());
		arcButton.setBorderPainted(false);
		arcButton.setEnabled(mmi.isCanDraw());
		txtButton.setBorderPainted(false);
		txtButton.setEnabled(mmi.isCanDraw());
		dasButton.setBorderPainted(false);
		dasButton.setEnabled(mmi.isCanDraw());
		timeButton.setBorderPainted(false);
		timeButton.setEnabled(mmi.isCanDraw());
		btnButton.setBorderPainted(false);
		btnButton.setEnabled(mmi.isCanDraw());
		imgButton.setBorderPainted(false);
		imgButton.setEnabled(mmi.isCanDraw());
		barButton.setBorderPainted(false);
		barButton.setEnabled(mmi.isCanDraw());
		trendButton.setBorderPainted(false);
		trendButton.setEnabled(mmi.isCanDraw());
		xyplotButton.setBorderPainted(false);
		xyplotButton.setEnabled(mmi.isCanDraw());
		// The property buttons also follow isCanDraw, not isCanGroup.
		lsButton.setBorderPainted(false);
		lsButton.setEnabled(mmi.isCanDraw());
		cfButton.setBorderPainted(false);
		cfButton.setEnabled(mmi.isCanDraw());
		fntButton.setBorderPainted(false);
		fntButton.setEnabled(mmi.isCanDraw());
		alButton.setBorderPainted(false);
		// All six alignment buttons follow isCanGroup instead, so they can be off while drawing is
		// allowed.
		alButton.setEnabled(mmi.isCanGroup());
		arButton.setBorderPainted(false);
		arButton.setEnabled(mmi.isCanGroup());
		atButton.setBorderPainted(false);
		atButton.setEnabled(mmi.isCanGroup());
		abButton.setBorderPainted(false);
		abButton.setEnabled(mmi.isCanGroup());
		avcButton.setBorderPainted(false);
		avcButton.setEnabled(mmi.isCanGroup());
		ahcButton.setBorderPainted(false);
		ahcButton.setEnabled(mmi.isCanGroup());
	}

	/**
	 * Per-button listener that does the same as DrawAction but takes gbFrame from the enclosing
	 * tool bar; drawType is fixed when the button is built.
	 */
	private class ButtonAction implements ActionListener {
		Object source;
		byte drawType;

		/*
		 * 此构造子负责创建ButtonAction类实例
		 */
		private ButtonAction(byte drawType) {
			source = null;
			this.drawType = drawType;
		}

		/*
		 * actionPerformed()成员函数在用户选择按钮时被调用。
		 */
		public void actionPerformed(ActionEvent e) {
			source = e.getSource();
			setDrawStatus();
		}

		/*
		 * 此函数负责进入绘图状态
		 */
		private void setDrawStatus() {
			// If no frame is active, the click does nothing, although the toggle still shows as
			// selected in its group.
			DiagramFrame activeFrame = gbFrame.getActiveFrame();
			if (activeFrame == null)
				return;
			DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
			// Same order as DrawAction: drawing mode on, then the draw type, then the edit cursor
			// applied to the panel.
			diagramPanel.setDrawMode(true);
			diagramPanel.setDrawType(drawType);
			DrawHandle.setEditCursor(diagramPanel);
		}
	}

}
